/*
 * Checks how trees are rebuilt: a deep copy makes new nodes that share operators, functions and
 * variables with the original, the node factory's copy forms keep a node's kind, unknown names are
 * refused when undeclared variables are off, and substitution rebuilds only the path to a change.
 */
package com.brarovel.jep.walkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Rules: node factory copy forms, undeclared variables, copy on change.
 */
class WalkerRulesTest {

	/** Checks that c is a fresh copy of o, node for node, keeping operator, function, variable and value. */
	private static void assertCopy(Node o, Node c) {
		assertNotSame(o, c);
		// Operator and function are checked by identity, so a copy must reuse the same instances,
		// not equal ones.
		assertSame(o.getClass(), c.getClass());
		assertSame(o.getOperator(), c.getOperator());
		assertSame(o.getPFMC(), c.getPFMC());
		if (o instanceof ASTFunNode)
			assertEquals(((ASTFunNode) o).getName(), ((ASTFunNode) c).getName());
		if (o instanceof ASTVarNode)
			assertSame(((ASTVarNode) o).getVar(), ((ASTVarNode) c).getVar());
		if (o instanceof ASTConstant)
			assertEquals(((ASTConstant) o).getValue(), ((ASTConstant) c).getValue());
		assertEquals(o.jjtGetNumChildren(), c.jjtGetNumChildren());
		for (int i = 0; i < o.jjtGetNumChildren(); ++i)
			assertCopy(o.jjtGetChild(i), c.jjtGetChild(i));
	}

	@Test
	void nodeFactoryCopyFormsKeepOperatorsFunctionsAndVariables() throws JepException {
		Jep j = new Jep();
		NodeFactory nf = j.getNodeFactory();
		// The expression mixes a unary operator, a function with a string argument, an empty list
		// and element access, to cover several node kinds.
		Node p = j.parse("-x + max(2, \"s\") + [] + v[1]");
		Node c = new DeepCopyVisitor(j).deepCopy(p);
		assertCopy(p, c);
		assertEquals(j.toString(p), j.toString(c));
		Node kid = nf.buildConstantNode(1.0);
		ASTFunNode op = (ASTFunNode) p.jjtGetChild(1);
		// Rebuilding from an operator node gives an operator node with the same operator, holding
		// the passed child itself.
		ASTFunNode opCopy = nf.buildFunctionNode(op, new Node[] { kid });
		assertInstanceOf(ASTOpNode.class, opCopy);
		assertSame(op.getOperator(), opCopy.getOperator());
		assertSame(kid, opCopy.jjtGetChild(0));
		// A function node for an unknown name keeps that name in its copy, with no function or
		// operator.
		ASTFunNode unknown = nf.buildFunctionNode(nf.buildFunctionNode("foo", null, new Node[0]), new Node[] { kid });
		assertEquals("foo", unknown.getName());
		assertNull(unknown.getPFMC());
		assertNull(unknown.getOperator());
	}

	@Test
	void buildVariableNodeCheckUndeclaredRefusesUnknownNames() throws JepException {
		Jep j = new Jep();
		j.addVariable("x", 3.0);
		NodeFactory nf = j.getNodeFactory();
		assertNull(j.getVariable("zz"));
		// While undeclared names are allowed, the call creates zz in the table and the node points
		// at it.
		Node zz = nf.buildVariableNodeCheckUndeclared("zz");
		assertSame(j.getVariable("zz"), ((ASTVarNode) zz).getVar());
		j.setAllowUndeclared(false);
		assertSame(j.getVariable("x"), nf.buildVariableNodeCheckUndeclared("x").getVar());
		assertSame(j.getVariable("pi"), nf.buildVariableNodeCheckUndeclared("pi").getVar());
		// With them off, declared names and the constant pi still resolve, but an unknown name
		// throws and is not added, also when it is parsed as ww[1].
		ParseException e = assertThrows(ParseException.class, () -> nf.buildVariableNodeCheckUndeclared("ww"));
		assertEquals("Unrecognized symbol \"ww\"", e.getMessage());
		assertNull(j.getVariable("ww"));
		assertThrows(ParseException.class, () -> j.parse("ww[1]"));
		assertNull(j.getVariable("ww"));
	}

	@Test
	void doNothingVisitorReusesUnchangedChildren() throws JepException {
		Jep j = new Jep();
		Node p = j.parse("sin(x) * 2 + y^2");
		String before = j.toString(p);
		DoNothingVisitor dnv = new DoNothingVisitor(j);
		// An unchanged tree comes back as the same object, and so does a substitution for z, which
		// the tree lacks.
		assertSame(p, dnv.visit(p));
		SubstitutionVisitor sv = new SubstitutionVisitor(j);
		assertSame(p, sv.substitute(p, "z", 1.0));
		// Substituting x gives a new root and a new sin node with the same function, while the y^2
		// subtree and the constant 2 stay the same objects and p itself is unchanged.
		Node r = sv.substitute(p, "x", 1.0);
		assertNotSame(p, r);
		assertInstanceOf(ASTOpNode.class, r);
		assertSame(p.getOperator(), r.getOperator());
		assertSame(p.jjtGetChild(1), r.jjtGetChild(1));
		Node sin = r.jjtGetChild(0).jjtGetChild(0);
		assertNotSame(p.jjtGetChild(0).jjtGetChild(0), sin);
		assertSame(p.jjtGetChild(0).jjtGetChild(0).getPFMC(), sin.getPFMC());
		assertSame(p.jjtGetChild(0).jjtGetChild(1), r.jjtGetChild(0).jjtGetChild(1));
		assertEquals(before, j.toString(p));
		assertEquals("sin(1.0) * 2.0 + y ^ 2.0", j.toString(r));
		// A node of no known kind makes the visitor throw.
		assertThrows(JepException.class, () -> dnv.visit(new Node() {
		}));
	}
}
