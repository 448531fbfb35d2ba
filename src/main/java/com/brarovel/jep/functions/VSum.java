package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.List;

/**
 * Contains the algorithm for operation like sum(1,2,3,4)
 * that operate on a variable number of arguments
 * as vector.<br>
 * The function vsum(1,2,3,4) returns 10.0
 * vsum(x,y) = x+y.
 * vsum(a) will returns a if a is a scalar, or the 
 * `sum` of the vector if a is a vector.
 * 
 */
public class VSum extends ArrayFunctionBase
{
  private static final long serialVersionUID = 331L;
  protected Add add;
  
  public VSum() {
	  super();
	  add = new Add();
  }
  
  public Object sum(List<Object> vec) throws EvaluationException
  {
    Object result=null;
    for(int i=0; i<vec.size(); ++i) 
    {
      // The first element is kept as it is, so a one-element list returns that element without
      // going through Add. This holds for a scalar or a vector.
      if(i==0)
        result = vec.get(i);
      else
        result = add.add(result,vec.get(i));
    }
    // An empty list sums to 0.0.
    if(result==null)
    	result = 0.0d;
    return result;
  }

@Override
protected Object calc(List<Object> vec) throws EvaluationException {
	return sum(vec);
}
}
