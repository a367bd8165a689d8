package selvevel.SemEval2013.task9.evaluation;

import java.util.ArrayList;

/**
 * One line of a submission or of the gold: two entity ids, the prediction (1 or 0) and the DDI
 * type.
 */
public class PairDDI {

	String e1;
	String e2;
	String prediction;
	String type;

	public PairDDI(String e1, String e2, String prediction, String type) {
		this.e1 = e1;
		this.e2 = e2;
		this.prediction = prediction;
		this.type = type;
	}

	/**
	 * @return true if both pairs join the same two entities
	 */
	public boolean isSamePair(PairDDI pair) {
		return e1.equals(pair.e1) && e2.equals(pair.e2);
	}

	/**
	 * @return the pairs of the list with the given type
	 */
	public static ArrayList<PairDDI> filterListPerType(ArrayList<PairDDI> lst, String type) {
		ArrayList<PairDDI> lstType = new ArrayList<PairDDI>();
		for (PairDDI pair : lst) {
			if (type.equals(pair.type)) {
				lstType.add(pair);
			}
		}
		return lstType;
	}

	public String toString() {
		return e1 + "|" + e2 + "|" + prediction + "|" + type;
	}
}
