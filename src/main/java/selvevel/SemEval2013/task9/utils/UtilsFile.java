package selvevel.SemEval2013.task9.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class UtilsFile {

	/**
	 * Reads a text file
	 * 
	 * @param sFile
	 *            the file
	 * @return its lines, in order
	 */
	public static ArrayList<String> loadFileToList(String sFile) throws IOException {
		ArrayList<String> lst = new ArrayList<String>();
		BufferedReader bf = new BufferedReader(new FileReader(sFile));
		String sLine;
		while ((sLine = bf.readLine()) != null) {
			lst.add(sLine);
		}
		bf.close();
		return lst;
	}
}
