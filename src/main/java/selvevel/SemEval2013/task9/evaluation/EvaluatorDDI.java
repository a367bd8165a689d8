package selvevel.SemEval2013.task9.evaluation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;

import selvevel.SemEval2013.task9.utils.FileListFilter;

public class EvaluatorDDI {

	protected static final String PATH_ALLTEST = "/Test";
	protected static final String PATH_TRAIN_PAIR_DRUGBANK = "/corporaPair/Train/DrugBank";
	protected static final String PATH_TEAMS_DDI = "/ranking/DDI";
	public String sDirGold;

	String sFileOutputGold;
	ArrayList<PairDDI> allPairs = null;
	ArrayList<PairDDI> allMechanism = null;
	ArrayList<PairDDI> allEffect = null;
	ArrayList<PairDDI> allAdvise = null;
	ArrayList<PairDDI> allInt = null;

	PrintWriter out;
	double avgP = 0.0;
	double avgR = 0.0;
	double avgF = 0.0;

	public static void main(String[] args) {

		EvaluatorDDI obj = new EvaluatorDDI();

		if (args.length != 2) {
			System.out.println("Please, give the directory gold as first argument and the submission file as second argument.");
		} else {
			if (args[0] == null || args[1] == null) {
				System.out.println("Please, give the directory gold as first argument and the submission file as second argument.");
			} else {
				System.out.println("Gold " + args[0]);
				System.out.println("Submission  " + args[1]);
				System.out.println();

				// GOLD
				File oDir = new File(args[0]);
				if (!oDir.isDirectory()) {
					System.out.println(args[0] + " does not exist!!");
				} else {
					obj.sDirGold = args[0];
					// SUBMISSION
					File oFile = new File(args[1]);
					if (!oFile.exists() || !oFile.isFile()) {
						System.out.println(args[1] + " does not exist!!");
					} else {

						// init must run before evaluate, because evaluate reads the gold lists
						// that init fills.
						obj.init();
						obj.evaluate(args[1]);
					}
				}
			}
		}

	}

	/**
	 * Goes through all the files, format them and loads the entities in
	 * memory
	 */
	public void init() {
		// 1. Transform gold to the DDI format in the file
		sFileOutputGold = System.getProperty("user.dir") + "/goldDDI.txt";
		// The gold set is written in the submission format to goldDDI.txt in the working
		// directory, replacing any earlier file, and then read back from there.
		Transformer.saveGoldToFormatDDI(sDirGold, sFileOutputGold);

		// 2. Load Gold
		allPairs = Transformer.transOutputDDIToList(sFileOutputGold);

		// The gold pairs are split by type once here, so each per-type pass scans only its own
		// list.
		allMechanism = PairDDI.filterListPerType(allPairs, "mechanism");
		allEffect = PairDDI.filterListPerType(allPairs, "effect");
		allAdvise = PairDDI.filterListPerType(allPairs, "advise");
		allInt = PairDDI.filterListPerType(allPairs, "int");
	}

	/**
	 * Goes to the participant folder and evaluates all the files found in it
	 * 
	 * @param sDir
	 *            the participant folder with the submissions
	 */
	public void evaluateAllTeams(String sDir) {
		System.out.println();
		System.out.println();
		try {

			File iDirInput = new File(sDir);
			if (iDirInput.isDirectory()) {
				// participant folders
				FilenameFilter select = new FileListFilter("", "txt");
				// Each selected file gets its own _scores.log. A failure on one file prints a
				// warning and the loop moves on to the next.
				File[] aFile = iDirInput.listFiles(select);
				for (File oFile : aFile) {
					// takes each output file and evaluate
					if (!evaluate(oFile.getAbsolutePath())) {
						System.out.println("Warning! problems evaluating the file:" + oFile.getName());
					}
				}
			}
		} catch (Exception e) {
			System.out.println("[evaluateAllTeams] error:" + e.getMessage());
		}
	}

	/**
	 * Evalautes the submission
	 * 
	 * @param sFile
	 *            the submission
	 * @return true if all goes well, false otherwise
	 */
	public boolean evaluate(String sFile) {
		DecimalFormat df2 = new DecimalFormat("#.##");

		// take the name of the file and the run
		try {
			// String.replace swaps every ".txt" in the path, so "run.txt" becomes
			// "run_scores.log"; a path without ".txt" is unchanged and is handled below.
			String sFileResults = sFile.replace(".txt", "_scores.log");
			// never write the scores over the submission itself
			if (sFileResults.equals(sFile)) {
				sFileResults = sFile + "_scores.log";
			}
			// The writer is opened before any scoring because every evaluate* method writes to
			// out; those methods need evaluate to set it first.
			out = new PrintWriter(new File(sFileResults));
			// Each scoring method checks the format and reads the file again, so one submission is
			// read six times.
			if (Checker.checkFormatTaskDDI(sFile)) {
				if (Checker.checkNameFile(sFile)) {
					try {
						String sAuxFile = sFile.substring(sFile.lastIndexOf("/") + 1);
						// The group is the text between the first and last underscore and the run
						// is the text after the last one, so "task9.2_TEAM_1.txt" gives group
						// "TEAM" and run "1". With fewer than two underscores, substring throws
						// and the catch leaves the header out.
						String sNameGroup = sAuxFile.substring(sAuxFile.indexOf("_") + 1, sAuxFile.lastIndexOf("_"));
						String sRun = sAuxFile.substring(sAuxFile.lastIndexOf("_") + 1).replace(".txt", "");
						System.out.println("SCORES FOR THE GROUP: " + sNameGroup + " RUN=" + sRun);
						System.out.println();
						out.println("SCORES FOR THE GROUP: " + sNameGroup + " RUN=" + sRun);
						out.println();
					} catch (Exception e) {

					}
				} else {
					System.out.println("SCORES FOR the file: " + sFile.substring(sFile.lastIndexOf("/") + 1));
					System.out.println();
					out.println("SCORES FOR the file: " + sFile.substring(sFile.lastIndexOf("/") + 1));
					out.println();
				}

				evaluateDetection(sFile);
				evaluateClassification(sFile);
				// The per-type passes add their scores into these fields, so they are reset before
				// the four calls; a second submission would otherwise carry the previous totals.
				avgP = 0.0;
				avgR = 0.0;
				avgF = 0.0;
				System.out.println();
				System.out.println("SCORES FOR DDI TYPE");
				out.println();
				out.println("SCORES FOR DDI TYPE");
				evaluatePerTypeDDI(sFile, "mechanism");
				evaluatePerTypeDDI(sFile, "effect");
				evaluatePerTypeDDI(sFile, "advise");
				evaluatePerTypeDDI(sFile, "int");
				// The divisor must equal the number of evaluatePerTypeDDI calls above. For
				// example, precisions 0.8, 0.6, 0.4 and 0.2 give a macro precision of 0.5.
				avgP = avgP / 4.0;
				avgR = avgR / 4.0;
				avgF = avgF / 4.0;
				System.out.println("MACRO-AVERAGE MEASURES:");
				System.out.println("\tP\tR\tF1");
				// DecimalFormat uses the default locale's decimal separator, so commas are turned
				// into dots to keep the output the same in every locale.
				System.out.println("\t" + df2.format(avgP).replace(",", ".") + "\t" + df2.format(avgR).replace(",", ".") + "\t" + df2.format(avgF).replace(",", "."));
				System.out
						.println("________________________________________________________________________");
				System.out.println();

				out.println("MACRO-AVERAGE MEASURES:");
				out.println("\tP\tR\tF1");
				out.println("\t" + df2.format(avgP).replace(",", ".") + "\t" + df2.format(avgR).replace(",", ".") + "\t" + df2.format(avgF).replace(",", "."));
				out
						.println("________________________________________________________________________");
				out.println();
			} else {
				System.out.println("[checkFormatTaskNER] " + sFile.substring(sFile.lastIndexOf("/") + 1) + " does not follow the task 9.1 format");
				out.println("[checkFormatTaskNER] " + sFile.substring(sFile.lastIndexOf("/") + 1) + " does not follow the task 9.1 format");
			}
			out.close();
			return true;
		} catch (Exception e) {
			System.out.println("[evaluate ] error " + e.getMessage());
			return false;
		}
	}

	/**
	 * Evaluate the part of DDI detection
	 * 
	 * @param sFileTeam
	 *            the submission
	 * @return true if the submission was evaluated, false otherwise
	 */
	public boolean evaluateDetection(String sFileTeam) {
		int tp = 0, fp = 0, fn = 0, tn = 0;
		try {
			// checks the format of the submission
			if (!Checker.checkFormatTaskDDI(sFileTeam)) {
				System.out.println(sFileTeam + " does not match with expected format: IdE1|IdE2|(1|0)|type\n");
				out.println(sFileTeam + " does not match with expected format: IdE1|IdE2|(1|0)|type\n");
				return false;
			} else {
				BufferedReader bf = new BufferedReader(new FileReader(sFileTeam));
				String sLine;
				while ((sLine = bf.readLine()) != null) {
					// RESULTS AT SENTENCE LEVEL
					String[] aDataEntity = sLine.split("\\|");
					String sIdSentence = aDataEntity[0];
					String sIdE1 = aDataEntity[1];
					String sIdE2 = aDataEntity[2];
					String sPrediction = aDataEntity[3];
					String sType = aDataEntity[4];
					PairDDI pair = new PairDDI(sIdE1, sIdE2, sPrediction, sType);

					boolean found = false;
					// Only the first gold pair that matches is counted. Submission pairs not found
					// in the gold only produce a warning and add to no count.
					for (PairDDI pairGold : this.allPairs) {
						// get the gold pair
						if (pairGold.isSamePair(pair)) {
							// Whether the pair is a DDI comes from the gold label "1"; the
							// submitted label is compared ignoring case.
							boolean isDDI = pairGold.prediction.equals("1");

							if (isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is ddi and the prediction is
								// ddi
								tp++;
							} else if (isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is ddi and the prediction is
								// no-ddi
								fn++;
							} else if (!isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is no-ddi and the prediction is
								// ddi
								fp++;
							} else if (!isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is no-ddi and the prediction is
								// no-ddi
								tn++;
							}
							found = true;
							break;
						}
					}

					if (!found) {
						System.out.println("[evaluateDetection] Warning! " + pair.toString() + " does not exist in the gold");
					}
				}
				bf.close();
			}
		} catch (Exception e) {
			System.out.println("error: " + sFileTeam.substring(sFileTeam.lastIndexOf("/") + 1) + " " + e.getMessage());
			return false;
		}

		System.out.println("Partial Evaluation: only detection of DDI (regadless to the type)");
		out.println("Partial Evaluation: only detection of DDI (regadless to the type)");
		Metrics oEval = new Metrics(tp, fp, fn);
		System.out.println(oEval.getReport());
		out.println(oEval.getReport());
		System.out.println();
		out.println();
		return true;
	}

	/**
	 * Evaluate the part of DDI detection and classification
	 * 
	 * @param sFileTeam
	 *            the submission
	 * @return true if the submission was evaluated, false otherwise
	 */
	public boolean evaluateClassification(String sFileTeam) {
		int tp = 0, fp = 0, fn = 0, tn = 0;
		try {

			if (!Checker.checkFormatTaskDDI(sFileTeam)) {
				System.out.println(sFileTeam + " does not match with expected format: IdE1|IdE2|(1|0)|type\n");
				out.println(sFileTeam + " does not match with expected format: IdE1|IdE2|(1|0)|type\n");
				return false;
			} else {
				BufferedReader bf = new BufferedReader(new FileReader(sFileTeam));
				String sLine;
				while ((sLine = bf.readLine()) != null) {
					// RESULTS AT SENTENCE LEVEL
					String[] aDataEntity = sLine.split("\\|");
					String sId = aDataEntity[0];
					String sIdE1 = aDataEntity[1];
					String sIdE2 = aDataEntity[2];
					String sPrediction = aDataEntity[3];
					String sType = aDataEntity[4];
					PairDDI pair = new PairDDI(sIdE1, sIdE2, sPrediction, sType);

					// There is no break here, so every gold pair that matches is counted. Pairs
					// missing from the gold are skipped without a warning.
					for (PairDDI pairGold : this.allPairs) {

						// get the gold pair
						if (pairGold.isSamePair(pair)) {
							boolean isDDI = pairGold.prediction.equals("1");
							if (isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is ddi and the prediction is
								// ddi
								if (pairGold.type.equals(pair.type)) {
									tp++;
								} else {
									// the gold pair is ddi and the prediction is
									// ddi but the type differs
									fp++;
									fn++;
								}
							} else if (isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is ddi and the prediction is
								// no-ddi
								fn++;
							} else if (!isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is no-ddi and the prediction is
								// ddi
								fp++;
							} else if (!isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
								// the gold pair is no-ddi and the prediction is
								// no-ddi
								tn++;
							}
						}
					}
				}
				bf.close();
			}
		} catch (Exception e) {
			System.out.println("error: " + sFileTeam.substring(sFileTeam.lastIndexOf("/") + 1) + " " + e.getMessage());
			return false;
		}

		System.out.println("Detection and classification of DDI");
		out.println("Detection and Classification of DDI");
		Metrics oEval = new Metrics(tp, fp, fn);
		System.out.println(oEval.getReport());
		out.println(oEval.getReport());
		System.out.println();
		out.println();
		return true;
	}

	/**
	 * Evaluate the part of DDI detection and classification for one DDI type
	 * 
	 * @param sFileTeam
	 *            the submission
	 * @param dType
	 *            the DDI type to evaluate
	 * @return true if the submission was evaluated, false otherwise
	 */
	public boolean evaluatePerTypeDDI(String sFileTeam, String dType) {
		int tp = 0, fp = 0, fn = 0, tn = 0;
		int totalDDIsPerType = 0;
		try {
			// checks the format of the submission
			if (!Checker.checkFormatTaskDDI(sFileTeam)) {
				System.out.println(sFileTeam + " does not match with expected format: IdE1|IdE2|prediction|type\n");
				return false;
			} else {
				// An unknown type keeps this list empty, so every count stays zero and the type
				// adds zeros to the macro averages.
				ArrayList<PairDDI> lst = new ArrayList<PairDDI>();
				if (dType.equals("mechanism")) {
					lst = allMechanism;
					totalDDIsPerType = allMechanism.size();
				} else if (dType.equals("effect")) {
					lst = allEffect;
					totalDDIsPerType = allEffect.size();
				} else if (dType.equals("advise")) {
					lst = allAdvise;
					totalDDIsPerType = allAdvise.size();
				} else if (dType.equals("int")) {
					lst = allInt;
					totalDDIsPerType = allInt.size();
				}

				BufferedReader bf = new BufferedReader(new FileReader(sFileTeam));
				String sLine;
				while ((sLine = bf.readLine()) != null) {
					// RESULTS AT SENTENCE LEVEL
					String[] aDataEntity = sLine.split("\\|");
					String sId = aDataEntity[0];
					String sIdE1 = aDataEntity[1];
					String sIdE2 = aDataEntity[2];
					String sPrediction = aDataEntity[3];
					String sType = aDataEntity[4];
					// Only submission lines labelled with this type are scored; a line predicted 1
					// whose pair is no gold pair of this type is a false positive. A gold pair of
					// this type not found as a true positive is a false negative.
					if (sType.equalsIgnoreCase(dType)) {
						PairDDI pair = new PairDDI(sIdE1, sIdE2, sPrediction, sType);
						boolean isSPU = true;
						for (PairDDI pairGold : lst) {
							// get the gold pair
							if (pairGold.isSamePair(pair)) {
								isSPU = false;
								boolean isDDI = pairGold.prediction.equals("1");
								if (isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
									// the gold pair is ddi and the prediction is
									// ddi
									if (pairGold.type.equals(pair.type)) {
										tp++;
									} else {
										// the gold pair is ddi and the
										// prediction is
										// ddi but the type differs
										fp++;
									}
								} else if (isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
									// the gold pair is ddi and the prediction
									// is
									// no-ddi
									fn++;
								} else if (!isDDI && !pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
									// the gold pair is no-ddi and the
									// prediction is
									// ddi
									fp++;
								} else if (!isDDI && pairGold.prediction.equalsIgnoreCase(pair.prediction)) {
									// the gold pair is no-ddi and the
									// prediction is
									// no-ddi
									tn++;
								}
							}
						}
						if (isSPU && sPrediction.equals("1")) {
							fp++;
						}
					}
				}
				bf.close();
				fn = totalDDIsPerType - tp;
			}

		} catch (Exception e) {
			System.out.println("error: " + sFileTeam.substring(sFileTeam.lastIndexOf("/") + 1) + " " + e.getMessage());
			return false;
		}

		System.out.println("Scores for ddi with type " + dType);
		out.println("Scores for ddi with type " + dType);
		Metrics oEval = new Metrics(tp, fp, fn);
		System.out.println(oEval.getReport());
		out.println(oEval.getReport());
		// These sums are reset and divided by four in evaluate.
		avgP += oEval.getPrecision();
		avgR += oEval.getRecall();
		avgF += oEval.getF1();
		System.out.println();
		out.println();
		return true;
	}

}
