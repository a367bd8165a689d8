/*
 * Counts annotated interactions from agreement lists and prints per-sentence entity agreement
 * between two annotated documents. main reads a list whose non-empty lines name a corpus file and
 * a sentence id, asks Finder for that sentence's DDIs of type mechanism, and prints the summed
 * count and the number of sentences read. measureAgreement loads two documents, checks that their
 * ids match, pairs their sentences by position and passes each pair to countMatches, which prints
 * its counts for that sentence and returns nothing. No state is shared between these methods.
 */
package selvevel.SemEval2013.task9.corpusDDI;

import java.util.ArrayList;

import selvevel.SemEval2013.task9.utils.UtilsFile;

import xml.DDIunified2.bean.Document;
import xml.DDIunified2.bean.Entity;
import xml.DDIunified2.bean.Sentence;

public class IaaDdi {

    /**
     * List files, relative to the working directory; main appends one of them to user.dir.
     */
    private final static String PATH_AGREE_EFFECT_DRUGBANK = "/iaa/agreeEffect_drugbank.txt";
    private final static String PATH_AGREE_EFFECT_MEDLINE = "/iaa/agreeEffect_medline.txt";

    private final static String PATH_AGREE_MECHANISM_DRUGBANK = "/iaa/agreeMechanism_drugbank.txt";
    private final static String PATH_AGREE_MECHANISM_MEDLINE = "/iaa/agreeMechanism_medline.txt";

    private final static String PATH_AGREE_INT_DRUGBANK = "/iaa/agreeInt_drugbank.txt";
    private final static String PATH_AGREE_INT_MEDLINE = "/iaa/agreeInt_medline.txt";

    private final static String PATH_AGREE_ADVISE_MEDLINE = "/iaa/agreeAdvise_medline.txt";
    private final static String PATH_AGREE_ADVISE_DRUGBANK = "/iaa/agreeAdvise_drugbank.txt";

    private final static String PATH_DISAGREE_MECHANISM_EFFECT_DRUGBANK = "/iaa/mechanism_effect_drugbank.txt";
    private final static String PATH_DISAGREE_MECHANISM_EFFECT_MEDLINE = "/iaa/mechanism_effect_medline.txt";
    private final static String PATH_DISAGREE_EFFECT_MECHANISM_DRUGBANK = "/iaa/effect_mechanism_drugbank.txt";
    private final static String PATH_DISAGREE_EFFECT_MECHANISM_MEDLINE = "/iaa/effect_mechanism_medline.txt";

    private final static String PATH_DISAGREE_INT_EFFECT_DRUGBANK = "/iaa/int_effect_drugbank.txt";
    private final static String PATH_DISAGREE_INT_EFFECT_MEDLINE = "/iaa/int_effect_medline.txt";
    private final static String PATH_DISAGREE_INT_MECHANISM_DRUGBANK = "/iaa/int_mechanism_drugbank.txt";
    private final static String PATH_DISAGREE_INT_MECHANISM_MEDLINE = "/iaa/int_mechanism_medline.txt";
    private final static String PATH_DISAGREE_INT_ADVISE_DRUGBANK = "/iaa/int_advise_drugbank.txt";
    private final static String PATH_DISAGREE_INT_ADVISE_MEDLINE = "/iaa/int_advise_medline.txt";

    private final static String PATH_DISAGREE_EFFECT_ADVISE_DRUGBANK = "/iaa/effect_advise_drugbank.txt";
    private final static String PATH_DISAGREE_MECHANISM_ADVISE_DRUGBANK = "/iaa/mechanism_advise_drugbank.txt";
    private final static String PATH_DISAGREE_ADVISE_EFFECT_DRUGBANK = "/iaa/advise_effect_drugbank.txt";
    private final static String PATH_DISAGREE_ADVISE_EFFECT_MEDLINE = "/iaa/advise_effect_medline.txt";
    private final static String PATH_DISAGREE_ADVISE_MECHANISM_DRUGBANK = "/iaa/advise_mechanism_drugbank.txt";


    public static void main (String args[]){

       // Declared outside the try so the catch can print the line that was being processed when
       // parsing or a lookup failed.
       String sLinea = null;

       try {

            String sDir = System.getProperty("user.dir");

            // Only this list is read per run; the corpus directory and the DDI type used below are
            // fixed separately and are not derived from it.
            String sFileIaa = sDir + PATH_DISAGREE_ADVISE_MECHANISM_DRUGBANK;

            String sFile = null;

            String sIdSentence = null;

            ArrayList<String> lstSentence = UtilsFile.loadFileToList(sFileIaa);


            Finder of = new Finder();

             int numTotalDDIsAgree = 0;
             int numSentences = 0;

             for(int i = 0; i < lstSentence.size(); i++) {
                sLinea = lstSentence.get(i);


                // Empty lines are skipped because lastIndexOf would return -1 and substring(0, -1)
                // would throw.
                if(sLinea.length() > 0){

                    // Each line is split at its last space, so spaces inside the file name
                    // survive: the line a b.xml s1 gives the file ./corpora/Train/DrugBank/a b.xml
                    // and the sentence id s1. A non-empty line with no space throws here and ends
                    // the loop through the catch.
                    sFile = "./corpora/Train/DrugBank/" + sLinea.substring(0, sLinea.lastIndexOf(" "));

                    sIdSentence = sLinea.substring(sLinea.lastIndexOf(" ")+1);


                    ArrayList lstDDIs = of.getDDIs(sFile, sIdSentence, "mechanism");

                    // Sums the number of DDIs Finder returns for each listed sentence.
                    numTotalDDIsAgree +=lstDDIs.size();
                    numSentences++;
                }
             }

             System.out.println("total agree " + numTotalDDIsAgree);
             // This is the number of sentences read; empty lines are skipped.
             System.out.println("in total sentences " + numSentences);

            } catch (Exception e) {

                System.out.println("error " + e.getMessage() + " " + sLinea);
            }


    }

    public void measureAgreement(String sFileA, String sFileB){

        try {

            Document objDocument = UtilXml.load(sFileA);

            Document objDocument2 = UtilXml.load(sFileB);

            // Document ids are compared without regard to case; on a mismatch both paths are
            // printed and nothing is counted.
            if(objDocument.getId().toString().equalsIgnoreCase(objDocument2.getId().toString())){
                //seguimos ok, los documento tienen el mismo id
            }else{
                System.out.println("Documents do not have the same id!!!");
                System.out.println(sFileA);
                System.out.println(sFileB);
                return;
            }

            // Sentences are paired by index and the loop is bounded by the length of A, so if B
            // has fewer sentences the index into vSentenceB throws and the catch prints the
            // message.
            Sentence [] vSentenceA = objDocument.getSentence();

            Sentence [] vSentenceB = objDocument2.getSentence();

            //for each sentencia
            for(int n=0; n < vSentenceA.length ;n++){

                Sentence sentA = vSentenceA[n];
                Sentence sentB = vSentenceB[n];

                countMatches(sentA, sentB);

            }

        } catch (Exception e) {

            System.out.println(e.getMessage());
        }


    }

    /**
     * An entity of A agrees when some entity of B has equal text and equal type. B's entities are
     * never marked as used, so if A has aspirin/drug twice and B has it once, agrees is 2.
     * nonagree counts A's entities without a partner, and extra entities in B are not counted at
     * all.
     */
    public void countMatches(Sentence sentA, Sentence sentB){

        int agrees = 0;
        int nonagree = 0;

        Entity [] aEntityA = sentA.getEntity();
        Entity [] aEntityB = sentB.getEntity();

        for(int i=0; i < aEntityA.length; i++){

            Entity entity = aEntityA[i];

            boolean isAgree = false;

            for(int j=0; j < aEntityB.length; j++){

                //si coinciden texto y etiqueta
                if(entity.getText().equals(aEntityB[j].getText()) &&
                  entity.getType().equals(aEntityB[j].getType())){
                    agrees = agrees +1;
                    isAgree = true;
                    break;
                }

            }
            if(isAgree==false)
               nonagree = nonagree + 1;
        }

        System.out.println(sentA.getId() + " agrees " + agrees + " nonagree " + nonagree);


    }


}
