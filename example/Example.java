import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.Node;

/**
 * Parses the expression given as the first argument, with x = 3, and prints
 * the expression as Jep prints it and its value.
 */
public class Example {
	/**
	 * Runs the example.
	 * @param args the expression to evaluate (a default one when empty)
	 * @throws JepException if the expression cannot be evaluated
	 */
	public static void main(String[] args) throws JepException {
		String expression = args.length > 0 ? args[0] : "x^2 + 2*x";
		Jep jep = new Jep();
		jep.addVariable("x", 3.0);
		try {
			Node node = jep.parse(expression);
			System.out.println(jep.toString(node));
			System.out.println(jep.evaluate(node));
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
	}
}
