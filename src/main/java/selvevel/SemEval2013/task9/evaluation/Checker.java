package selvevel.SemEval2013.task9.evaluation;

import java.io.File;
import java.io.IOException;

import selvevel.SemEval2013.task9.utils.UtilsFile;

/**
 * Checks the name and the format of a submission.
 */
public class Checker {

	/**
	 * @return true if every line is sentenceId|e1Id|e2Id|prediction|type with prediction 1 or 0
	 */
	public static boolean checkFormatTaskDDI(String sFile) throws IOException {
		for (String sLine : UtilsFile.loadFileToList(sFile)) {
			String[] aData = sLine.split("\\|");
			if (aData.length != 5 || !(aData[3].equals("1") || aData[3].equals("0"))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true if the file is named task9.2_group_run.txt
	 */
	public static boolean checkNameFile(String sFile) {
		return new File(sFile).getName().matches("task9\\.2_.+_.+\\.txt");
	}
}
