package selvevel.SemEval2013.task9.corpusDDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selvevel.SemEval2013.task9.TestFiles.document;
import static selvevel.SemEval2013.task9.TestFiles.runMain;
import static selvevel.SemEval2013.task9.TestFiles.write;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xml.DDIunified2.bean.Pair;
import xml.DDIunified2.bean.Sentence;

public class CreatorDataSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String[] ENTITIES = { "e0,A", "e1,W", "e2,H" };
    static final String D = "DDI-DrugBank.d1.s0";

    /** A DDI-format file whose one ddi links e1 and e0, given as e2,e1 of the pair. */
    File ddiFile(String sPath) throws Exception {
        return write(new File(tmp.getRoot(), sPath), document("DDI-DrugBank.d1", "A with W and H", ENTITIES,
                "<ddi id='" + D + ".d0' e1='" + D + ".e1' e2='" + D + ".e0' type='effect'/>"));
    }

    File pairFile(String sPath) throws Exception {
        return write(new File(tmp.getRoot(), sPath), document("DDI-DrugBank.d1", "A with W and H", ENTITIES,
                "<pair id='" + D + ".p0' e1='" + D + ".e0' e2='" + D + ".e1' ddi='true' type='effect'/>"));
    }

    Sentence sentence(String sPath) throws Exception {
        return UtilXml.load(new File(tmp.getRoot(), sPath).getPath()).getSentence(0);
    }

    @Test
    public void mainCopiesPairFilesWithoutLabels() throws Exception {
        pairFile("corporaPair/Test/DrugBank/a.xml");
        pairFile("corporaPair/Test/MedLine/b.xml");
        runMain(tmp.getRoot(), CreatorDataSet.class);
        for (String sPath : new String[] { "corporaPair/TestNoLabels/DrugBank/a.xml", "corporaPair/TestNoLabels/MedLine/b.xml" }) {
            Pair pair = sentence(sPath).getPair(0);
            assertEquals(D + ".e1", pair.getE2());
            assertNull(pair.getDdi());
            assertNull(pair.getType());
        }
    }

    @Test
    public void unlabelledDDICopyHasNoDdiElements() throws Exception {
        ddiFile("corpora/Test/DrugBank/a.xml");
        CreatorDataSet.createTestUnLabelDDI(new File(tmp.getRoot(), "corpora/Test/DrugBank").getPath());
        Sentence sentence = sentence("corpora/TestNoLabels/DrugBank/a.xml");
        assertEquals(0, sentence.getDdiCount());
        assertEquals(3, sentence.getEntityCount());
    }

    @Test
    public void unlabelledNERCopyKeepsOnlyTheText() throws Exception {
        ddiFile("corpora/Test/DrugBank/a.xml");
        CreatorDataSet.createTestUnLabelNER(new File(tmp.getRoot(), "corpora/Test/DrugBank").getPath());
        Sentence sentence = sentence("corpora/TestNoLabels/DrugBank/a.xml");
        assertEquals(D, sentence.getId());
        assertEquals("A with W and H", sentence.getText());
        assertEquals(0, sentence.getEntityCount() + sentence.getDdiCount());
    }

    @Test
    public void filesWithoutInteractionsMoveToNER() throws Exception {
        ddiFile("corpora/Test/DrugBank/a.xml");
        write(new File(tmp.getRoot(), "corpora/Test/DrugBank/b.xml"), document("DDI-DrugBank.d2", "A", new String[] { "e0,A" }));
        CreatorDataSet.createTestNER(new File(tmp.getRoot(), "corpora/Test/DrugBank").getPath());
        assertTrue(new File(tmp.getRoot(), "corpora/Test/DrugBank/a.xml").exists());
        assertFalse(new File(tmp.getRoot(), "corpora/Test/DrugBank/b.xml").exists());
        assertTrue(new File(tmp.getRoot(), "corpora/Test/NER/DrugBank/b.xml").exists());
    }

    @Test
    public void pairDatasetHasOnePairForEveryTwoEntities() throws Exception {
        ddiFile("corpora/Train/DrugBank/a.xml");
        CreatorDataSet.createPairDataset(new File(tmp.getRoot(), "corpora/Train/DrugBank").getPath(), true);
        Sentence sentence = sentence("corporaPair/Train/DrugBank/a.xml");
        assertEquals(0, sentence.getDdiCount());
        assertEquals(3, sentence.getPairCount());
        String sPairs = "";
        for (Pair pair : sentence.getPair()) {
            sPairs += pair.getId() + " " + pair.getE1() + " " + pair.getE2() + " " + pair.getDdi() + " " + pair.getType() + "\n";
        }
        assertEquals(D + ".p0 " + D + ".e0 " + D + ".e1 true effect\n" + D + ".p1 " + D + ".e0 " + D + ".e2 false null\n" + D + ".p2 "
                + D + ".e1 " + D + ".e2 false null\n", sPairs);
    }
}
