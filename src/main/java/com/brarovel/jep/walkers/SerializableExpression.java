package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A serializable implemntation of a parse tree for an expression.
 * The tree is converted to and from a list of elements.
 */
public class SerializableExpression extends PostfixTreeWalker implements Externalizable {

	private static final long serialVersionUID = 300L;
	/**
	 * Elements in postfix order. Leaf elements push one node when rebuilt, and Function and
	 * Operator elements pop their arguments first.
	 */
	private final List<Element> list = new ArrayList<>();

	/**
	 * These tag bytes prefix every element in the stream. Changing a value makes previously
	 * written streams unreadable. END ends the list.
	 */
	private static final byte END=-1;
	private static final byte VAR=1;
	private static final byte FUN=2;
	private static final byte OP=3;
	private static final byte BOOLEAN=4;
	private static final byte BYTE=5;
	private static final byte CHAR=6;
	private static final byte SHORT=7;
	private static final byte INT=8;
	private static final byte LONG=9;
	private static final byte FLOAT=10;
	private static final byte DOUBLE=11;
	private static final byte STRING=12;
	private static final byte COMPLEX=13;
	private static final byte OBJECT=14;

	/**
	 * Convert the tree form the the list form.
	 * @param node parse tree
	 * @throws JepException
	 */
	public SerializableExpression(Node node) throws JepException {
		// The walker visits children before their parent, so the list is in postfix order and
		// toNode depends on that order.
		walk(node); 	
	}

	/**
	 * Default constructor - used for serialization.
	 */
	public SerializableExpression() {	
	}

	/**
	 * Once the list is created the individual elements
	 * can be added to the parse tree applying the
	 * action corresponding to the element in turn.
	 * The Process uses an internal stack to keep track
	 * of the position within the tree and node to add the next element to.
	 * @param jep
	 * @return root node of the parse tree.
	 * @throws JepException
	 */
	public final Node toNode(Jep jep) throws JepException {
		// Rebuilds the tree with a stack. For "x+1" the list [x, 1, +(2)] pushes x, pushes 1, then
		// pops both and pushes the + node.
		Stack<Node> stack = new Stack<>();
		for(Element e: list) {
			e.extract(stack, jep);
		}
		// A well-formed list leaves exactly one node. An empty list leaves none and also throws
		// here.
		if(stack.size() != 1)
			throw new JepException("Stack corrupted size"+stack.size());
		return stack.pop();
	}

	/**
	 * Serializes the list element by element, followed by an end marker.
	 * @param out
	 * @throws IOException
	 */
	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		for(Element e:list) {
			e.write(out);
		}
		// readExternal reads until this marker, so it must come after the last element.
		out.writeByte(END);
	}

	/**
	 * Reads in the list element by element until the end marker.
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	@Override
	public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Each tag is followed by its payload, read in the same order Constant.write and the other
		// write methods emit it.
		byte b = in.readByte();
		while(b!=END) {
			switch (b) {
			case VAR:
				String varName = in.readUTF();
				list.add(new Variable(varName));
				break;
			case FUN: 
				String funName = in.readUTF();
				int nargs = in.readInt();
				list.add(new Function(funName, nargs));
				break;
			case OP: 
				String operatorName = in.readUTF();
				int oargs = in.readInt();
				list.add(new Operator(operatorName, oargs));
				break;
			case BOOLEAN:
				// Values are boxed so the constant keeps the same wrapper type it had when
				// written.
				Boolean boolValue = in.readBoolean();
				list.add(new Constant(boolValue));
				break;
			case BYTE:
				Byte byteValue = in.readByte();
				list.add(new Constant(byteValue));
				break;
			case CHAR:
				Character charValue = in.readChar();
				list.add(new Constant(charValue));
				break;
			case SHORT:
				Short shortValue = in.readShort();
				list.add(new Constant(shortValue));
				break;
			case INT:
				Integer intValue = in.readInt();
				list.add(new Constant(intValue));
				break;
			case LONG:
				Long longValue = in.readLong();
				list.add(new Constant(longValue));
				break;
			case FLOAT:
				Float floatValue = in.readFloat();
				list.add(new Constant(floatValue));
				break;
			case DOUBLE:
				Double doubleValue = in.readDouble();
				list.add(new Constant(doubleValue));
				break;
			case STRING:
				String stringValue = in.readUTF();
				list.add(new Constant(stringValue));
				break;
			case COMPLEX:
				double re =in.readDouble();
				double im =in.readDouble();
				// The real part comes first, matching Constant.write.
				Complex cplxValue = new Complex(re,im);
				list.add(new Constant(cplxValue));
				break;
			case OBJECT:
				// Any value not covered by a tag, including null, comes back through Java object
				// serialization.
				Object o = in.readObject();
				list.add(new Constant(o));
				break;
			default:
				break;
			}
			b=in.readByte();
		}				
	}

	@Override
	protected void visit(ASTFunNode node, int nchildren, int depth) throws JepException {
		// The child count is stored so that extract knows how many nodes to pop.
		list.add(new Function(node.getName(), nchildren));
	}


	@Override
	protected void visit(ASTOpNode node, int nchildren, int depth) throws JepException {
		list.add(new Operator(node.getName(), nchildren));
	}


	@Override
	protected void visit(ASTVarNode node, int nchildren, int depth) throws JepException {
		list.add(new Variable(node.getName()));				
	}


	@Override
	protected void visit(ASTConstant node, int nchildren, int depth) throws JepException {
		list.add(new Constant(node.getValue()));	
	}

	/**
	 * Return an iterator over the list of elements.
	 * @return iterator over the elements.
	 */
	public Iterator<Element> iterator() {
		// The view is read-only, so calling remove on this iterator throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(list).iterator();
	}

	public String toString() {
		return list.toString();
	}

	/** An element in a list of serialized elements
	 * representing a mathematical expression. */
	public static interface Element {
		/**
		 * Applies this element to the rebuild stack. Leaves push a node, and Function and Operator
		 * pop nargs nodes and push one.
		 */
		public void extract(Stack<Node> stack, Jep jep) throws ParseException;
		/**
		 * Writes the tag byte, then the payload read back by readExternal.
		 */
		public void write(ObjectOutput out) throws IOException;
	}

	/** An element for a variable, with a name. */
	public static class Variable implements Element {
		String name;

		Variable(String name) {
			this.name=name;
		}

		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			stack.push(jep.getNodeFactory().buildVariableNodeCheckUndeclared(name));
		}

		public void write(ObjectOutput out) throws IOException {
			out.writeByte(VAR);
			// writeUTF throws UTFDataFormatException for names over 65535 encoded bytes.
			out.writeUTF(name);
		}

		public String getName() {
			return name;
		}

		public String toString() {
			return "Variable: "+name;
		}

	}

	/** An element for a function, with a name and number of arguments. */
	public static class Function implements Element {
		String name;
		int nargs;

		Function(String name, int nargs) {
			this.name=name;
			this.nargs=nargs;
		}

		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			Node[] children = new Node[nargs];
			// Pops in reverse because the last argument was pushed last. For f(a,b) on stack
			// [a,b], b goes to children[1] and a to children[0]. If fewer than nargs nodes are
			// stacked, pop throws EmptyStackException.
			for(int i=nargs-1; i>=0; --i) {
				children[i] = stack.pop();
			}
			// The function is looked up by name in the given Jep's table, so that table decides
			// what the name resolves to.
			stack.push(jep.getNodeFactory().buildFunctionNode(name, jep.getFunctionTable().getFunction(name), children));
		}

		public void write(ObjectOutput out) throws IOException {
			out.writeByte(FUN);
			out.writeUTF(name);
			out.writeInt(nargs);
		}

		public String getName() {
			return name;
		}

		public int getNargs() {
			return nargs;
		}

		public String toString() {
			return "Function: "+name+"("+nargs+")";
		}
	}

	/** An element for a operator, with a name and number of arguments. */
	public static class Operator implements Element {
		String name;
		int nargs;

		Operator(String name, int nargs) {
			this.name=name;
			this.nargs=nargs;
		}

		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			Node[] children = new Node[nargs];
			for(int i=nargs-1; i>=0; --i) {
				children[i] = stack.pop();
			}
			// The operator is resolved by name through the given Jep's operator table, not stored
			// in the stream.
			stack.push(jep.getNodeFactory().buildOperatorNode(jep.getOperatorTable().getOperatorsByName(name), children));
		}

		public void write(ObjectOutput out) throws IOException {
			out.writeByte(OP);
			out.writeUTF(name);
			out.writeInt(nargs);			
		}

		public String getName() {
			return name;
		}

		public int getNargs() {
			return nargs;
		}

		public String toString() {
			return "Operator: "+name+"("+nargs+")";
		}

	}

	/** An element for a constant. */
	public static class Constant implements Element {
		Object value;

		Constant(Object value) {
			this.value = value;
		}

		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			stack.push(jep.getNodeFactory().buildConstantNode(value));
		}

		public void write(ObjectOutput out) throws IOException {
			// The branch taken fixes the tag, and readExternal restores the same wrapper type from
			// it. For example, an Integer constant stays an Integer and does not become a Double.
			if(value instanceof Double) {
				out.writeByte(DOUBLE);
				out.writeDouble((Double) value);
			}
			else if(value instanceof Boolean) {
				out.writeByte(BOOLEAN);
				out.writeBoolean((Boolean) value);
			}
			else if(value instanceof Byte) {
				out.writeByte(BYTE);
				out.writeByte((Byte) value);
			}
			else if(value instanceof Character) {
				out.writeByte(CHAR);
				out.writeChar((Character) value);
			}
			else if(value instanceof Short) {
				out.writeByte(SHORT);
				out.writeShort((Short) value);
			}
			else if(value instanceof Integer) {
				out.writeByte(INT);
				out.writeInt((Integer) value);
			}
			else if(value instanceof Long) {
				out.writeByte(LONG);
				out.writeLong((Long) value);
			}
			else if(value instanceof Float) {
				out.writeByte(FLOAT);
				out.writeFloat(((Float) value).floatValue());
			}
			else if(value instanceof Complex) {
				out.writeByte(COMPLEX);
				Complex z = (Complex) value;
				out.writeDouble(z.re());
				out.writeDouble(z.im());
			}			
			else if(value instanceof String) {
				out.writeByte(STRING);
				// writeUTF throws UTFDataFormatException for strings over 65535 encoded bytes.
				out.writeUTF((String) value);
			}
			else {
				// Values without a tag, null included, go through writeObject, so they must be
				// serializable by out.
				out.writeByte(OBJECT);
				out.writeObject(value);
			} 		
		}

		public Object getValue() {
			return value;
		}

		public String toString() {
			return "Constant: "+value;
		}
	}

}
