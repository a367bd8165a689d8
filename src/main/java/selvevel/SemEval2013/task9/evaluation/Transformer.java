package selvevel.SemEval2013.task9.evaluation;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;

import selvevel.SemEval2013.task9.corpusDDI.UtilXml;
import selvevel.SemEval2013.task9.utils.UtilsFile;
import xml.DDIunified2.bean.Pair;
import xml.DDIunified2.bean.Sentence;

/**
 * Turns the gold pair-format files into the submission format, and reads that format back.
 */
public class Transformer {

	/**
	 * Writes every pair of the .xml files in the folder and its subfolders as one line
	 * sentenceId|e1|e2|1|type, or sentenceId|e1|e2|0|null for a pair that is no DDI
	 */
	public static void saveGoldToFormatDDI(String sDirGold, String sFileOutput) {
		try {
			PrintWriter out = new PrintWriter(new File(sFileOutput));
			writeGold(new File(sDirGold), out);
			out.close();
		} catch (Exception e) {
			System.out.println("[saveGoldToFormatDDI] error: " + e.getMessage());
		}
	}

	private static void writeGold(File oDir, PrintWriter out) throws Exception {
		for (File oFile : oDir.listFiles()) {
			if (oFile.isDirectory()) {
				writeGold(oFile, out);
			} else if (oFile.getName().endsWith(".xml")) {
				for (Sentence objSentence : UtilXml.load(oFile.getPath()).getSentence()) {
					for (Pair objPair : objSentence.getPair()) {
						boolean isDDI = "true".equals(objPair.getDdi());
						out.println(objSentence.getId() + "|" + objPair.getE1() + "|" + objPair.getE2() + "|" + (isDDI ? "1|" + objPair.getType() : "0|null"));
					}
				}
			}
		}
	}

	/**
	 * Reads a file in the submission format
	 * 
	 * @return a pair for each line
	 */
	public static ArrayList<PairDDI> transOutputDDIToList(String sFile) {
		ArrayList<PairDDI> lst = new ArrayList<PairDDI>();
		try {
			for (String sLine : UtilsFile.loadFileToList(sFile)) {
				String[] aData = sLine.split("\\|");
				lst.add(new PairDDI(aData[1], aData[2], aData[3], aData[4]));
			}
		} catch (Exception e) {
			System.out.println("[transOutputDDIToList] error: " + e.getMessage());
		}
		return lst;
	}
}
