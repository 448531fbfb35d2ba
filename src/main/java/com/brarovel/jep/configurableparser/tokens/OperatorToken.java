package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.Operator;

import java.util.List;

/**
 * Token for all operators; binary, prefix, suffix and ternary.
 *
 * Note that is is possible for all of these to be defined for the 
 * same operator. For example minus, "-", could potentially exist
 * all four ways. The setOp methods ensures that the correct
 * instance of the operator is set.
 *
 */
public class OperatorToken extends Token {
	private static final long serialVersionUID = 300L;
	Operator binaryOp = null;
	Operator prefixOp = null;
	Operator suffixOp = null;
	Operator ternaryOp = null;
	
	/**
	 * The source comes from the first entry, so an empty list throws on get(0). A later entry of
	 * the same kind replaces an earlier one.
	 */
	public OperatorToken(List<Operator> ops ) {
		super(ops.get(0).getSymbol());
		for(Operator op : ops)
			setOp(op);
	}
	
	public OperatorToken(Operator[] ops ) {
		// An empty array throws on ops[0].
		super(ops[0].getSymbol());
		for(Operator op : ops)
			setOp(op);
	}
	
	public OperatorToken(Operator op ) {
		super(op.getSymbol());
		setOp(op);
	}
	
	/**
	 * Copy constructor for cloneToken. The four operator slots are shared with the original, not
	 * copied.
	 */
	private OperatorToken(OperatorToken orig)
	{
		super(orig.getSource());
		this.binaryOp = orig.binaryOp;
		this.prefixOp = orig.prefixOp;
		this.suffixOp = orig.suffixOp;
		this.ternaryOp = orig.ternaryOp;
	}
	
	/**
	 * Adds another form of the operator, replacing any existing one of the same kind.
	 */
	public void addOp(Operator op)
	{
		setOp(op);
	}
	
	/**
	 * Each operator fills one slot, tested in the order binary, prefix, suffix, ternary. An
	 * operator that is none of these is ignored.
	 */
	private void setOp(Operator op)
	{
		if(op.isBinary()) binaryOp = op;
		else if(op.isPrefix()) prefixOp = op;
		else if(op.isSuffix()) suffixOp = op;
		else if(op.isTernary()) ternaryOp = op;
	}
	
	
	public Operator getBinaryOp()
	{
		return binaryOp;
	}

	public Operator getPrefixOp()
	{
		return prefixOp;
	}

	public Operator getSuffixOp()
	{
		return suffixOp;
	}

	public Operator getTernaryOp()
	{
		return ternaryOp;
	}

	@Override
	public boolean isOperator() {
		return true;
	}
	
	/** 
	 * Can a binary operator be applied to this token.
	 * @return true if this operator can have a binary operator applied
	 */
	public boolean isBinary() {
		return binaryOp!=null;
	}

	/** 
	 * Can a prefix operator be applied to this token.
	 * @return true if this operator can have a prefix operator applied
	 */
	public boolean isPrefix() { 
		return prefixOp!=null;
	}
	
	/** 
	 * Can a suffix operator be applied to this token.
	 * @return true if this operator can have a suffix operator applied
	 */
	public boolean isSuffix() {
		return suffixOp!=null;
	}

	@Override
	public boolean isTernary() {
		return ternaryOp!=null;
	}


	@Override
	public String toString() {
		// Appends the names of the filled slots, comma-separated, in the order binary, prefix,
		// suffix, ternary. With no slot set the text ends in " ()".
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" (");
		boolean firstOneDone = false;
		if(isBinary()) {
			sb.append(binaryOp.getName()); 
			firstOneDone=true;
		}
		if(isPrefix()) {
			if(firstOneDone)sb.append(',');
			sb.append(prefixOp.getName()); 
			firstOneDone=true;
		}
		if(isSuffix()) { 
			if(firstOneDone)sb.append(',');
			sb.append(suffixOp.getName()); 
			firstOneDone=true;
		}
		if(isTernary()) {
			if(firstOneDone)sb.append(',');
			sb.append(ternaryOp.getName()); 
			firstOneDone=true;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Ensure operator tokens are cloneable.
	 */
	public Token cloneToken() {
		// A separate instance lets the copy take its own position via setPosition without changing
		// the shared original.
		return  new OperatorToken(this);
	}
}
