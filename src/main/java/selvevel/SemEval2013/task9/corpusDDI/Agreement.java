/*
 * Measures how well two annotators agree on entities, comparing XML documents from two directories
 * that are paired by file name, then sentences paired by position and entities paired by id.
 * medirIAA walks the second annotator's directory, passes each file through UtilXml, then hands it
 * with the same-named file of the first annotator to compararFiles, which loads both and feeds
 * each sentence pair to compararSentences. Results build up in the public static counters, which
 * every call shares and which are never reset here, so a caller reads them after the run. Sentence
 * pairs whose ids or entity counts differ are reported on standard output and add nothing to the
 * counters.
 */
package selvevel.SemEval2013.task9.corpusDDI;

import java.io.File;
import java.io.FilenameFilter;

import selvevel.SemEval2013.task9.utils.FileListFilter;

import xml.DDIunified2.bean.Document;
import xml.DDIunified2.bean.Entity;
import xml.DDIunified2.bean.Sentence;

public class Agreement{

    private final static String PATH_OR_TRAIN_DRUGBANK = "./corpora/original/Train/DrugBank";
    private final static String PATH_OR_TEST_DRUGBANK = "./corpora/original/Test/DrugBank";
    private final static String PATH_OR_TRAIN_MEDLINE = "./corpora/original/Train/MedLine";
    private final static String PATH_OR_TEST_MEDLINE = "./corpora/original/Test/MedLine";

    public static String IAA_ANNOTATOR1 = "/home/user/TRABAJO/java/IAA_DDI/medirIAA/Train/DrugBankAnnotatorA/";
    public static String IAA_ANNOTATOR2 = "/home/user/TRABAJO/java/IAA_DDI/medirIAA/Train/DrugBankAnnotatorB/";

    /**
     * Running entity totals: matches_entity counts id-paired entities with equal text,
     * matches_entity_type and non_matches_entity_type split those by whether the types also agree,
     * and non_matches_entity counts id-paired entities whose text differs.
     */
    public static int matches_entity=0;
    public static int matches_entity_type=0;
    public static int matches_ddi=0;
    public static int matches_ddi_type=0;
    public static int non_matches_entity = 0;
    public static int non_matches_entity_type = 0;

    public static void medirIAA(){

        try{

            File iDirInput = new File(IAA_ANNOTATOR2);

            FilenameFilter select = new FileListFilter("", "xml");
            UtilXml objUtil = new UtilXml();
            File aFile[];

            if(iDirInput.isDirectory()){
                aFile = iDirInput.listFiles(select); //Leer xml

                String sFileAnnotator1;

                for (File oFile : aFile) {

                //convierte de char offsets a entity mentions y ddis
                objUtil.setCharOffSetFile(oFile.getAbsolutePath());

                // The pairing relies on both annotator directories holding files with identical
                // names.
                sFileAnnotator1 = IAA_ANNOTATOR1 + oFile.getName();

                // Argument order matters: the second annotator's file becomes sFile1 and drives
                // the sentence loop.
                compararFiles(oFile.getAbsolutePath(), sFileAnnotator1);


            }



            }

        }catch(Exception e){

            e.printStackTrace();
        }

    }

    public static void compararFiles(String sFile1, String sFile2){

        try {

            //convertir los ficheros en xml a java
            Document objDocument1 = UtilXml.load(sFile1);

            Document objDocument2 = UtilXml.load(sFile2);

            int iSent = 0;
            
            // A differing count only warns; sentences are still paired by position, so a missing
            // or extra sentence shifts every later pair, which compararSentences then usually
            // rejects by id.
            if(objDocument1.getSentenceCount()!=objDocument2.getSentenceCount()){
                System.out.println("Cuidado no tienen el mismo número de oraciones "+sFile1.substring(sFile1.lastIndexOf("/")));
            }

            System.out.println("Comparando "+sFile1.substring(sFile1.lastIndexOf("/")));

            for (Sentence objSentence1 : objDocument1.getSentence() ) {

                    Sentence objSentence2 = objDocument2.getSentence(iSent);

                    compararSentences(objSentence1,objSentence2);

                    iSent++;
            }

        }catch(Exception e){

            System.out.println(sFile1.substring(sFile1.lastIndexOf('/')+1) + " " + e.getMessage());
        }


    }

    public static void compararSentences(Sentence objSentence1, Sentence objSentence2){

        try{

            // Sentence ids must be equal, otherwise nothing is counted for this pair.
            if( !objSentence1.getId().equals(objSentence2.getId()) ){

                System.out.println("Ojo no tienen el mismo id las oraciones "+objSentence1.getId() +" "+objSentence2.getId());
                return;

            }


            // Entities are compared only when both sentences hold the same number of them;
            // otherwise the sentence is reported and skipped.
            int numEntities1 = objSentence1.getEntityCount();
            int numEntities2 = objSentence2.getEntityCount();

            //comprobar si cada entity tiene la misma frase y la misma etiqueta
            if(numEntities1 ==numEntities2){

                String sId1 = null;
                String sId2 = null;

                String sTexto1 = null;
                String sTexto2 = null;

                String sType1 = null;
                String sType2 = null;

                // Each entity of the first sentence is paired with the first entity of the second
                // sentence that has the same id; an entity with no id partner changes no counter.
                for (Entity objEntity1 : objSentence1.getEntity()) {

                        sId1 = objEntity1.getId();
                        sTexto1 = objEntity1.getText().toString();
                        sType1 = objEntity1.getType().toString();


                        for(Entity objEntity2: objSentence2.getEntity()){

                            sId2 = objEntity2.getId();

                            if(!sId1.equals(sId2)){
                                continue;
                            }

                            sTexto2 = objEntity2.getText().toString();
                            sType2 = objEntity2.getType().toString();


                            // The type is judged only once the text agrees. Example: id e0 with
                            // text aspirin and type drug in both files adds one to matches_entity
                            // and to matches_entity_type; if the second text were aspirins, only
                            // non_matches_entity grows and the types are not compared.
                            if(sTexto1.equals(sTexto2)){

                                matches_entity++;

                                if(sType1.equals(sType2)){
                                    matches_entity_type++;
                                }else{
                                      non_matches_entity_type++;
                                }


                            }else{
                                non_matches_entity++;
                            }

                            // Stopping at the first id match keeps each entity counted at most
                            // once.
                            break;
                        }


                }//end for



            }else{

                System.out.println("Ojo no tienen el mismo número de entities "+objSentence1.getId()+" "+objSentence2.getId());
                return;
            }

        }catch(Exception e){

            e.printStackTrace();
        }


    }




}
