package com.brarovel.jep.standard;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.Parser;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.functions.Abs;
import com.brarovel.jep.functions.ArcCosine;
import com.brarovel.jep.functions.ArcCosineH;
import com.brarovel.jep.functions.ArcSine;
import com.brarovel.jep.functions.ArcSineH;
import com.brarovel.jep.functions.ArcTanH;
import com.brarovel.jep.functions.ArcTangent;
import com.brarovel.jep.functions.ArcTangent2;
import com.brarovel.jep.functions.Arg;
import com.brarovel.jep.functions.Exp;
import com.brarovel.jep.functions.Floor;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.Imaginary;
import com.brarovel.jep.functions.LogBase2;
import com.brarovel.jep.functions.Logarithm;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.functions.NaturalLogarithm;
import com.brarovel.jep.functions.Polar;
import com.brarovel.jep.functions.RInt;
import com.brarovel.jep.functions.Random;
import com.brarovel.jep.functions.Real;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.functions.Secant;
import com.brarovel.jep.functions.Signum;
import com.brarovel.jep.functions.Sine;
import com.brarovel.jep.functions.SineH;
import com.brarovel.jep.functions.SquareRoot;
import com.brarovel.jep.functions.Str;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.functions.TanH;
import com.brarovel.jep.functions.Tangent;
import com.brarovel.jep.functions.VSum;
import com.brarovel.jep.parser.StandardParser;

/**
 * The default set of components used by {@link com.brarovel.jep.Jep}:
 * Double numbers, the standard variable, function and operator tables,
 * the standard parser, evaluator and print visitor.
 * Each static method creates a fresh default component.
 */
public class StandardComponents extends ComponentSet {

	/**
	 * Creates the default components.
	 */
	public StandardComponents() {
		numFac = createDefaultNumberFactory();
		varFac = createDefaultVariableFactory();
		nodeFac = createDefaultNodeFactory();
		varTab = createDefaultVariableTable(varFac);
		funTab = createDefaultFunctionTable();
		opTab = createDefaultOperatorTable();
		parser = createDefaultParser();
		evaluator = createDefaultEvaluator();
		pv = createDefaultPrintVisitor();
	}

	/**
	 * Creates the default number factory.
	 * @return a new {@link DoubleNumberFactory}
	 */
	public static NumberFactory createDefaultNumberFactory() {
		return new DoubleNumberFactory();
	}

	/**
	 * Creates the default variable factory.
	 * @return a new VariableFactory
	 */
	public static VariableFactory createDefaultVariableFactory() {
		return new VariableFactory();
	}

	/**
	 * Creates the default node factory.
	 * @return a new NodeFactory
	 */
	public static NodeFactory createDefaultNodeFactory() {
		return new NodeFactory();
	}

	/**
	 * Creates the default function table, holding the standard functions.
	 * @return a new FunctionTable
	 */
	public static FunctionTable createDefaultFunctionTable() {
		FunctionTable ft = new FunctionTable();
		ft.addFunction("sin", new Sine());
		ft.addFunction("tan", new Tangent());
		ft.addFunction("sec", new Secant());
		ft.addFunction("asin", new ArcSine());
		ft.addFunction("acos", new ArcCosine());
		ft.addFunction("atan", new ArcTangent());
		ft.addFunction("atan2", new ArcTangent2());
		ft.addFunction("sinh", new SineH());
		ft.addFunction("tanh", new TanH());
		ft.addFunction("asinh", new ArcSineH());
		ft.addFunction("acosh", new ArcCosineH());
		ft.addFunction("atanh", new ArcTanH());
		ft.addFunction("log", new Logarithm());
		ft.addFunction("ln", new NaturalLogarithm());
		ft.addFunction("lg", new LogBase2());
		ft.addFunction("exp", new Exp());
		ft.addFunction("sqrt", new SquareRoot());
		ft.addFunction("abs", new Abs());
		ft.addFunction("floor", new Floor());
		ft.addFunction("round", new Round());
		ft.addFunction("rint", new RInt());
		ft.addFunction("signum", new Signum());
		ft.addFunction("rand", new Random());
		ft.addFunction("re", new Real());
		ft.addFunction("im", new Imaginary());
		ft.addFunction("arg", new Arg());
		ft.addFunction("polar", new Polar());
		ft.addFunction("str", new Str());
		ft.addFunction("sum", new Sum());
		ft.addFunction("vsum", new VSum());
		ft.addFunction("max", new MinMax(true));
		ft.addFunction("min", new MinMax(false));
		ft.addFunction("if", new If());
		return ft;
	}

	/**
	 * Creates the default variable table, holding the constants pi, e, i, true and false.
	 * @param vf the variable factory used by the table
	 * @return a new {@link StandardVariableTable}
	 */
	public static VariableTable createDefaultVariableTable(VariableFactory vf) {
		return new StandardVariableTable(vf);
	}

	/**
	 * Creates the default operator table.
	 * @return a new {@link StandardOperatorTable2}
	 */
	public static OperatorTableI createDefaultOperatorTable() {
		return new StandardOperatorTable2();
	}

	/**
	 * Creates the default parser.
	 * @return a new {@link StandardParser}
	 */
	public static Parser createDefaultParser() {
		return new StandardParser();
	}

	/**
	 * Creates the default evaluator.
	 * @return a new {@link StandardEvaluator}
	 */
	public static Evaluator createDefaultEvaluator() {
		return new StandardEvaluator();
	}

	/**
	 * Creates the default print visitor.
	 * @return a new PrintVisitor
	 */
	public static PrintVisitor createDefaultPrintVisitor() {
		return new PrintVisitor();
	}
}
