package selvevel.SemEval2013.task9.evaluation;

import java.text.DecimalFormat;

/**
 * Precision, recall and F1 from the counts of true positives, false positives and false
 * negatives.
 */
public class Metrics {

	int tp, fp, fn;

	public Metrics(int tp, int fp, int fn) {
		this.tp = tp;
		this.fp = fp;
		this.fn = fn;
	}

	public double getPrecision() {
		return tp + fp == 0 ? 0.0 : (double) tp / (tp + fp);
	}

	public double getRecall() {
		return tp + fn == 0 ? 0.0 : (double) tp / (tp + fn);
	}

	public double getF1() {
		double p = getPrecision(), r = getRecall();
		return p + r == 0 ? 0.0 : 2 * p * r / (p + r);
	}

	public String getReport() {
		DecimalFormat df2 = new DecimalFormat("#.##");
		return "\ttp\tfp\tfn\tP\tR\tF1\n\t" + tp + "\t" + fp + "\t" + fn + "\t" + df2.format(getPrecision()).replace(",", ".") + "\t"
				+ df2.format(getRecall()).replace(",", ".") + "\t" + df2.format(getF1()).replace(",", ".");
	}
}
