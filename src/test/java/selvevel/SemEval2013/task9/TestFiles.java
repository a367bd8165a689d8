package selvevel.SemEval2013.task9;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Writes the tests' small files, and runs a main in a folder as a user does. */
public class TestFiles {

	public static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** A one-sentence document; each entity is "id,text" and each element after them is given whole. */
	public static String document(String docId, String text, String[] entities, String... elements) {
		String s = "<document id=\"" + docId + "\"><sentence id=\"" + docId + ".s0\" text=\"" + text + "\">";
		for (String entity : entities) {
			String[] a = entity.split(",");
			int start = text.indexOf(a[1]);
			s += "<entity id=\"" + docId + ".s0." + a[0] + "\" charOffset=\"" + start + "-" + (start + a[1].length() - 1) + "\" type=\"drug\" text=\"" + a[1] + "\"/>";
		}
		for (String element : elements) {
			s += element;
		}
		return s + "</sentence></document>";
	}

	/** Runs the class's main in its own JVM with dir as working folder, and returns what it printed. */
	public static String runMain(File dir, Class<?> main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		File out = new File(dir, "stdout.txt");
		new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start().waitFor();
		return read(out);
	}
}
