package selvevel.SemEval2013.task9.corpusDDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selvevel.SemEval2013.task9.TestFiles.document;
import static selvevel.SemEval2013.task9.TestFiles.runMain;
import static selvevel.SemEval2013.task9.TestFiles.write;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AgreementTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String[] ENTITIES = { "e0,A", "e1,B" };

    String ddi(String sDocId, String sType) {
        return "<ddi id='" + sDocId + ".s0.d0' e1='" + sDocId + ".s0.e0' e2='" + sDocId + ".s0.e1' type='" + sType + "'/>";
    }

    @Test
    public void iaaDdiMainCountsTheListedMechanismInteractions() throws Exception {
        File dir = tmp.getRoot();
        write(new File(dir, "corpora/Train/DrugBank/a.xml"), document("d1", "A and B", ENTITIES, ddi("d1", "mechanism")));
        write(new File(dir, "corpora/Train/DrugBank/b.xml"), document("d2", "A or B", ENTITIES, ddi("d2", "effect")));
        write(new File(dir, "iaa/advise_mechanism_drugbank.txt"), "a.xml d1.s0\n\nb.xml d2.s0\n"); // an empty line is skipped
        String out = runMain(dir, IaaDdi.class);
        assertTrue(out, out.contains("total agree 1\nin total sentences 2\n"));
    }

    @Test
    public void measureAgreementPrintsEachSentencesCounts() throws Exception {
        String sFileA = write(tmp.newFile("a.xml"), document("d1", "A and B", ENTITIES)).getPath();
        String sFileB = write(tmp.newFile("b.xml"), document("d1", "A and B", ENTITIES).replaceFirst("type=\"drug\"", "type=\"brand\"")).getPath();
        String sFileC = write(tmp.newFile("c.xml"), document("d2", "A and B", ENTITIES)).getPath();
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            new IaaDdi().measureAgreement(sFileA, sFileB);
            new IaaDdi().measureAgreement(sFileA, sFileC);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString(), out.toString().startsWith("d1.s0 agrees 1 nonagree 1\nDocuments do not have the same id!!!\n"));
    }

    @Test
    public void medirIAAFillsTextsFromOffsetsAndCounts() throws Exception {
        write(new File(tmp.getRoot(), "A/a.xml"), document("d1", "A and B", new String[] { "e0,A", "e1,B", "e2,and" }));
        // B: e0 typed otherwise, e1 the same, e2 a split mention "A and" where A has "and"
        write(new File(tmp.getRoot(), "B/a.xml"), "<document id='d1'><sentence id='d1.s0' text='A and B'>"
                + "<entity id='d1.s0.e0' charOffset='0-0' type='brand'/><entity id='d1.s0.e1' charOffset='6-6' type='drug'/>"
                + "<entity id='d1.s0.e2' charOffset='0-0;2-4' type='drug'/></sentence></document>");
        Agreement.IAA_ANNOTATOR1 = tmp.getRoot() + "/A/";
        Agreement.IAA_ANNOTATOR2 = tmp.getRoot() + "/B/";
        Agreement.matches_entity = Agreement.matches_entity_type = Agreement.non_matches_entity_type = Agreement.non_matches_entity = 0;
        Agreement.medirIAA();
        assertEquals(2, Agreement.matches_entity);
        assertEquals(1, Agreement.matches_entity_type);
        assertEquals(1, Agreement.non_matches_entity_type);
        assertEquals(1, Agreement.non_matches_entity);
        assertEquals("A and", UtilXml.load(tmp.getRoot() + "/B/a.xml").getSentence(0).getEntity(2).getText());
    }
}
