package selvevel.SemEval2013.task9.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name starts with a prefix and ends with an extension.
 */
public class FileListFilter implements FilenameFilter {

	private String name;
	private String extension;

	public FileListFilter(String name, String extension) {
		this.name = name;
		this.extension = extension;
	}

	public boolean accept(File directory, String filename) {
		return filename.startsWith(name) && filename.endsWith(extension);
	}
}
