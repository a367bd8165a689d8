package selvevel.SemEval2013.task9.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selvevel.SemEval2013.task9.TestFiles.document;
import static selvevel.SemEval2013.task9.TestFiles.read;
import static selvevel.SemEval2013.task9.TestFiles.runMain;
import static selvevel.SemEval2013.task9.TestFiles.write;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvaluatorDDITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File dir;

	static final String D = "DDI-DrugBank.d1.s0", M = "DDI-MedLine.d2.s0";

	/** Gold: d1 e0-e1 effect, e0-e2 mechanism, e1-e2 no DDI; d2 (in a subfolder) e0-e1 advise. */
	@Before
	public void gold() throws Exception {
		dir = tmp.getRoot();
		write(new File(dir, "gold/a.xml"), document("DDI-DrugBank.d1", "A with W and H", new String[] { "e0,A", "e1,W", "e2,H" },
				"<pair id='" + D + ".p0' e1='" + D + ".e0' e2='" + D + ".e1' ddi='true' type='effect'/>",
				"<pair id='" + D + ".p1' e1='" + D + ".e0' e2='" + D + ".e2' ddi='true' type='mechanism'/>",
				"<pair id='" + D + ".p2' e1='" + D + ".e1' e2='" + D + ".e2' ddi='false'/>"));
		write(new File(dir, "gold/MedLine/b.xml"), document("DDI-MedLine.d2", "Avoid X with Y", new String[] { "e0,X", "e1,Y" },
				"<pair id='" + M + ".p0' e1='" + M + ".e0' e2='" + M + ".e1' ddi='true' type='advise'/>"));
	}

	/** Right, wrong-type, spurious and missed pairs. */
	String submission() {
		return D + "|" + D + ".e0|" + D + ".e1|1|effect\n" + D + "|" + D + ".e0|" + D + ".e2|1|effect\n" + D + "|" + D + ".e1|" + D
				+ ".e2|1|int\n" + M + "|" + M + ".e0|" + M + ".e1|0|null\n";
	}

	@Test
	public void mainScoresASubmission() throws Exception {
		write(new File(dir, "task9.2_TEAM_1.txt"), submission());
		String out = runMain(dir, EvaluatorDDI.class, "gold", "task9.2_TEAM_1.txt");
		assertTrue(out, out.contains("SCORES FOR THE GROUP: TEAM RUN=1"));
		assertTrue(out, out.contains("only detection of DDI (regadless to the type)\n\ttp\tfp\tfn\tP\tR\tF1\n\t2\t1\t1\t0.67\t0.67\t0.67\n"));
		assertTrue(out, out.contains("Detection and classification of DDI\n\ttp\tfp\tfn\tP\tR\tF1\n\t1\t2\t2\t0.33\t0.33\t0.33\n"));
		// mechanism labelled effect: a false negative of mechanism and a false positive of effect
		assertTrue(out, out.contains("type mechanism\n\ttp\tfp\tfn\tP\tR\tF1\n\t0\t0\t1\t0\t0\t0\n"));
		assertTrue(out, out.contains("type effect\n\ttp\tfp\tfn\tP\tR\tF1\n\t1\t1\t0\t0.5\t1\t0.67\n"));
		// the spurious pair of a type with no gold pair, and the missed advise
		assertTrue(out, out.contains("type advise\n\ttp\tfp\tfn\tP\tR\tF1\n\t0\t0\t1\t0\t0\t0\n"));
		assertTrue(out, out.contains("type int\n\ttp\tfp\tfn\tP\tR\tF1\n\t0\t1\t0\t0\t0\t0\n"));
		assertTrue(out, out.contains("MACRO-AVERAGE MEASURES:\n\tP\tR\tF1\n\t0.12\t0.25\t0.17\n"));
		assertTrue(read(new File(dir, "task9.2_TEAM_1_scores.log")).contains("\t0.12\t0.25\t0.17"));
		assertEquals(4, read(new File(dir, "goldDDI.txt")).split("\n").length);
	}

	@Test
	public void mainReportsBadInput() throws Exception {
		write(new File(dir, "bad.txt"), "s|e1|e2|yes|effect\n");
		assertTrue(runMain(dir, EvaluatorDDI.class, "gold").contains("Please, give the directory gold"));
		assertTrue(runMain(dir, EvaluatorDDI.class, "nogold", "bad.txt").contains("nogold does not exist!!"));
		assertTrue(runMain(dir, EvaluatorDDI.class, "gold", "none.txt").contains("none.txt does not exist!!"));
		assertTrue(runMain(dir, EvaluatorDDI.class, "gold", "bad.txt").contains("bad.txt does not follow the task 9.1 format"));
	}

	@Test
	public void evaluateAllTeamsScoresEachFile() throws Exception {
		write(new File(dir, "teams/task9.2_A_1.txt"), submission());
		write(new File(dir, "teams/task9.2_B_1.txt"), M + "|" + M + ".e0|" + M + ".e1|1|advise\n");
		EvaluatorDDI obj = new EvaluatorDDI();
		obj.sDirGold = new File(dir, "gold").getPath();
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath()); // init writes goldDDI.txt there
		obj.init();
		System.setProperty("user.dir", userDir);
		obj.evaluateAllTeams(new File(dir, "teams").getPath());
		assertTrue(read(new File(dir, "teams/task9.2_A_1_scores.log")).contains("\t0.12\t0.25\t0.17"));
		assertTrue(read(new File(dir, "teams/task9.2_B_1_scores.log")).contains("type advise\n\ttp\tfp\tfn\tP\tR\tF1\n\t1\t0\t0\t1\t1\t1\n"));
	}

	@Test
	public void checkerRules() throws Exception {
		assertTrue(Checker.checkFormatTaskDDI(write(new File(dir, "ok.txt"), submission()).getPath()));
		assertFalse(Checker.checkFormatTaskDDI(write(new File(dir, "four.txt"), "s|e1|e2|1\n").getPath()));
		assertFalse(Checker.checkFormatTaskDDI(write(new File(dir, "pred.txt"), "s|e1|e2|2|int\n").getPath()));
		assertTrue(Checker.checkNameFile("/x/task9.2_TEAM_1.txt"));
		assertFalse(Checker.checkNameFile("/x/task9.1_TEAM_1.txt"));
		assertFalse(Checker.checkNameFile("/x/task9.2_TEAM.txt"));
	}

	@Test
	public void metricsAreZeroWithoutDenominator() {
		Metrics none = new Metrics(0, 0, 0);
		assertEquals(0.0, none.getPrecision() + none.getRecall() + none.getF1(), 0.0);
		assertEquals(0.0, new Metrics(0, 3, 2).getF1(), 0.0);
		assertEquals(2.0 / 3, new Metrics(1, 0, 1).getF1(), 1e-9);
	}
}
