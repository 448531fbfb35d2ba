package com.brarovel.jep;

/**
 * A set of componenets.
 * 
 *
 */
public class ComponentSet {
	
		
		/**
		 * Base slots are left null until assigned; a null slot is still listed by getComponents
		 * and getBaseComponents.
		 */
		protected NumberFactory numFac;
		protected VariableFactory varFac;
		protected NodeFactory nodeFac;
		protected VariableTable varTab;
		protected FunctionTable funTab;
		protected OperatorTableI opTab;
		protected Parser parser;
		protected Evaluator evaluator;
		protected PrintVisitor pv;
		/**
		 * Starts as an empty array rather than null, because getComponents and addAuxComponent
		 * read its length.
		 */
		protected JepComponent[] auxComps = new JepComponent[0];


		/**
		 * Default constructor - all base components are null and there are no auxiliary components.
		 */
		public ComponentSet() {
		}
	
		/**
		 * Create a component set, based on the current jep object.
		 * @param jep
		 */
		public ComponentSet(Jep jep) {
			this.numFac = jep.getNumberFactory();
			this.varFac = jep.getVariableFactory();
			this.nodeFac = jep.getNodeFactory();
			this.varTab = jep.getVariableTable();
			this.funTab = jep.getFunctionTable();
			this.opTab = jep.getOperatorTable();
			this.parser = jep.getParser();
			this.evaluator = jep.getEvaluator();
			this.pv = jep.getPrintVisitor();
			// The empty array passed in only sets the element type; toArray allocates a new array
			// when the collection is not empty.
			this.auxComps = jep.getAdditionalComponents().toArray(this.auxComps);
		}
		
		/**
		 * Create from an array of components.
		 * @param components components to add
		 */
		public ComponentSet(JepComponent[] components) {
			// The order of the instanceof tests matters. A component that implements several base
			// types fills only the first matching slot. A later component of the same type
			// replaces an earlier one. A null element matches nothing and is added as an auxiliary
			// component.
			for(JepComponent c: components) {
				if(c instanceof NumberFactory) this.numFac = (NumberFactory)c;
				else if(c instanceof VariableFactory) this.varFac = (VariableFactory) c;
				else if(c instanceof NodeFactory) this.nodeFac = (NodeFactory) c;
				else if(c instanceof VariableTable) this.varTab = (VariableTable) c;
				else if(c instanceof FunctionTable) this.funTab = (FunctionTable) c;
				else if(c instanceof OperatorTableI) this.opTab= (OperatorTableI) c;
				else if(c instanceof Parser) this.parser = (Parser) c;
				else if(c instanceof Evaluator) this.evaluator = (Evaluator) c;
				else if(c instanceof PrintVisitor) this.pv = (PrintVisitor)c;
				else addAuxComponent(c);
			}
		}
		
		/**
		 * Base components come first, then the auxiliary ones. For example, 2 auxiliary components
		 * give an array of length 11.
		 */
		public JepComponent[] getComponents() {
			JepComponent[] bc = getBaseComponents();
			JepComponent[] c = new JepComponent[bc.length+auxComps.length];
			System.arraycopy(bc,0,c,0,bc.length);
			System.arraycopy(auxComps, 0, c, bc.length, auxComps.length);
			return c;
		}
		
		public JepComponent[] getBaseComponents() {
			// The order is fixed and entries may be null.
			return new JepComponent[] {numFac,varFac,nodeFac,varTab,funTab,opTab,parser,evaluator,pv};
		}
		
		public JepComponent[] getAuxComponents() {
			// Returns the internal array, so changes to its elements affect this set.
			return auxComps;
		}

		/**
		 * @return the numFac
		 */
		public NumberFactory getNumberFactory() {
			return numFac;
		}

		/**
		 * @return the nodeFac
		 */
		public NodeFactory getNodeFactory() {
			return nodeFac;
		}

		/**
		 * @return the varFac
		 */
		public VariableFactory getVariableFactory() {
			return varFac;
		}

		/**
		 * @return the varTab
		 */
		public VariableTable getVariableTable() {
			return varTab;
		}

		/**
		 * @return the funTab
		 */
		public FunctionTable getFunctionTable() {
			return funTab;
		}

		/**
		 * @return the opTab
		 */
		public OperatorTableI getOperatorTable() {
			return opTab;
		}

		/**
		 * @return the parser
		 */
		public Parser getParser() {
			return parser;
		}

		/**
		 * @return the evaluator
		 */
		public Evaluator getEvaluator() {
			return evaluator;
		}

		/**
		 * @return the pv
		 */
		public PrintVisitor getPrintVisitor() {
			return pv;
		}

		/**
		 * @param nodeFac the nodeFac to set
		 */
		public void setNodeFactory(NodeFactory nodeFac) {
			this.nodeFac = nodeFac;
		}

		/**
		 * @param numFac the numFac to set
		 */
		public void setNumberFactory(NumberFactory numFac) {
			this.numFac = numFac;
		}

		/**
		 * @param varFac the varFac to set
		 */
		public void setVariableFactory(VariableFactory varFac) {
			this.varFac = varFac;
		}

		/**
		 * @param funTab the funTab to set
		 */
		public void setFunctionTable(FunctionTable funTab) {
			this.funTab = funTab;
		}

		/**
		 * @param varTab the varTab to set
		 */
		public void setVariableTable(VariableTable varTab) {
			this.varTab = varTab;
		}

		/**
		 * @param opTab the opTab to set
		 */
		public void setOperatorTable(OperatorTableI opTab) {
			this.opTab = opTab;
		}

		/**
		 * @param evaluator the evaluator to set
		 */
		public void setEvaluator(Evaluator evaluator) {
			this.evaluator = evaluator;
		}

		/**
		 * @param parser the parser to set
		 */
		public void setParser(Parser parser) {
			this.parser = parser;
		}

		/**
		 * @param pv the pv to set
		 */
		public void setPrintVisitor(PrintVisitor pv) {
			this.pv = pv;
		}
		
		/**
		 * Copies into a new array one longer on every call. Arrays handed out earlier are left
		 * unchanged.
		 */
		public void addAuxComponent(JepComponent c) {
			JepComponent[] newAuxComps = new JepComponent[auxComps.length+1];
			System.arraycopy(auxComps,0,newAuxComps,0,auxComps.length);
			newAuxComps[auxComps.length] = c;
			auxComps = newAuxComps;
		}

		/**
		 * @return the auxComps
		 */
		public JepComponent[] getAuxComps() {
			return auxComps;
		}

		/**
		 * @param auxComps the auxComps to set
		 */
		public void setAuxComps(JepComponent[] auxComps) {
			// The array is stored as given, not copied. Passing null makes getComponents and
			// addAuxComponent throw NullPointerException.
			this.auxComps = auxComps;
		}
		
		
	}
