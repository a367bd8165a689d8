/*
 * Batch steps that prepare the corpus XML files, each one listing the .xml files of a directory
 * and handling them one by one. Depending on the method, a file is copied under a TestNoLabels
 * path with its labels stripped by UtilXml, moved into an NER subfolder when Finder finds no DDIs
 * in it, or converted to the pair format by DdiToPair. Directories are relative to the working
 * directory, and the routing depends on substrings of each file's absolute path such as /Test/,
 * /corpora/ and /corporaPair/. A path that is not a directory does nothing beyond printing it, and
 * any exception is logged and printed, which ends processing of the rest of that directory.
 */
package selvevel.SemEval2013.task9.corpusDDI;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import selvevel.SemEval2013.task9.utils.FileListFilter;

import org.apache.log4j.Logger;

/**
 * Permite generar los ficheros XML para entrenamiento
 *
 *
 */
public class CreatorDataSet {

    /**
     * log4j logger, used only to record caught exception messages.
     */
    private static Logger logger = Logger.getLogger(CreatorDataSet.class);

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        //PASO 3. generar las entradas 'unlabel'
        CreatorDataSet.createTestUnLabelDDI("./corporaPair/Test/DrugBank");
        CreatorDataSet.createTestUnLabelDDI("./corporaPair/Test/MedLine");


    }

    /**
     * Para el formato pair el método genera ficheros específicos
     */
    public static void createTestNER(){

        // Each call moves files, so a second run finds nothing left to move: the files without
        // DDIs have already left the source directory.
        CreatorDataSet.createTestNER("./corpora/Test/DrugBank");
        CreatorDataSet.createTestNER("./corpora/Test/MedLine");

        // For the corporaPair roots, createTestNER looks up DDIs through getPairDDIs instead of
        // getDDIs.
        CreatorDataSet.createTestNER("./corporaPair/Test/DrugBank");
        CreatorDataSet.createTestNER("./corporaPair/Test/MedLine");
    }

    /**
     * Elimina etiquetas ddi de una sentencia
     *
     * @param sDirGold directorio de entrada
     */
    public static void createTestUnLabelDDI(String sDirGold){


        try{

            File iDirInput = new File(sDirGold);

            System.out.println(sDirGold);

            FilenameFilter select = new FileListFilter("", "xml");
            File aFile[];

            if(iDirInput.isDirectory()){
                aFile = iDirInput.listFiles(select); //Leer xml

                String sFile;

                UtilXml obj = new UtilXml();

                for (File oFile : aFile) {
                  sFile = oFile.getAbsolutePath();

                  // Only files whose absolute path contains a /Test/ segment are copied; replace
                  // swaps every such segment, e.g. .../corporaPair/Test/DrugBank/a.xml becomes
                  // .../corporaPair/TestNoLabels/DrugBank/a.xml.
                  if(sFile.contains("/Test/")){

                      String sNewFile = sFile.replace("/Test/", "/TestNoLabels/");

                      System.out.println(sNewFile);

                      //remove DDI
                      if(sFile.contains("/corpora/")){
                            // /corpora/ does not match /corporaPair/ because of its trailing
                            // slash, so the two branches separate the DDI format from the pair
                            // format; a path with neither is not copied.
                            obj.copyExceptDDIs(sFile, sNewFile);
                      }else if(sFile.contains("/corporaPair/")){

                           obj.copyUnlabelPairs(sFile, sNewFile);
                      }
                  }
                }//end for



            }

            }catch(Exception e){

                // Reached on the first failing file, so the files after it in the listing are not
                // processed.
                logger.error(e.getMessage());
                System.out.println(e.getMessage());
            }

    }//end

    /**
     * Elimina todas los tags de un fichero NER
     *
     * @param sDirGold
     */
    public static void createTestUnLabelNER(String sDirGold){

        try{

            File iDirInput = new File(sDirGold);

            System.out.println(sDirGold);

            FilenameFilter select = new FileListFilter("", "xml");
            File aFile[];

            if(iDirInput.isDirectory()){
                aFile = iDirInput.listFiles(select); //Leer xml

                String sFile;

                UtilXml obj =  new UtilXml();

                for (File oFile : aFile) {
                  sFile = oFile.getAbsolutePath();

                  if(sFile.contains("/Test/")){

                      //remove todo excepto el texto
                      String sNewFile = sFile.replace("/Test/", "/TestNoLabels/");

                      System.out.println(sNewFile);

                      // Unlike createTestUnLabelDDI, the same copy step is used whatever the
                      // corpus format.
                      obj.copyOnlySentences(sFile, sNewFile);

                  }
                }//end for


            }

            }catch(Exception e){

                logger.error(e.getMessage());
                System.out.println(e.getMessage());
            }
    }


    /**
     * Método genera ficheros en formato pair,
     * a partir de los ficheros en formato ddi
     */
    public static void generatePairFormat(){

        CreatorDataSet.createPairDataset("./corpora/Train/DrugBank", true);
        CreatorDataSet.createPairDataset("./corpora/Train/MedLine", true);

        CreatorDataSet.createPairDataset("./corpora/Test/DrugBank", true);
        CreatorDataSet.createPairDataset("./corpora/Test/MedLine", true);
    }

    /**
     * Mueve los documento Test sin DDIs a un directorio separado
     * para poder evaluar el rendimiento del NER
     *
     * @param sDirGold
     */
    public static void createTestNER(String sDirGold){


        try{

            File iDirInput = new File(sDirGold);

            System.out.println(sDirGold);

            FilenameFilter select = new FileListFilter("", "xml");
            File aFile[];

            if(iDirInput.isDirectory()){
                aFile = iDirInput.listFiles(select); //Leer xml

                Finder obj = new Finder();

                String sFile;

                int totalNER = 0;
                int totalDDI = 0;
                boolean rename;

                for (File oFile : aFile) {
                  sFile = oFile.getAbsolutePath();

                  ArrayList<String> lst;

                  // The lookup is chosen by whether the path contains /corporaPair, so pair-format
                  // files use getPairDDIs.
                  if(sFile.contains("/corporaPair"))
                      lst = obj.getPairDDIs(sFile, null, null);
                  else
                     lst = obj.getDDIs(sFile, null, null);

                  // An empty list means the file has no DDIs and is moved, e.g.
                  // .../corpora/Test/DrugBank/x.xml goes to .../corpora/Test/NER/DrugBank/x.xml. A
                  // path with neither /DrugBank nor /MedLine leaves sNewFile null, and new File
                  // then throws, ending the run through the outer catch.
                  if(lst.size()==0){


                      String sNewFile = null;
                      if(sFile.contains("/DrugBank")){
                          sNewFile = sFile.replace("/DrugBank", "/NER/DrugBank");
                      }else if(sFile.contains("/MedLine")){
                          sNewFile = sFile.replace("/MedLine", "/NER/MedLine");
                      }

                      System.out.println(sNewFile);

                      // The NER parent folder is created first because renameTo does not create
                      // missing directories and would just return false.
                      new File(sNewFile).getParentFile().mkdirs();
                      // A failed move is only reported; the file still counts towards totalNER.
                      rename = oFile.renameTo(new File(sNewFile) );

                      if(!rename){
                          System.out.println("Fail moving "+sFile + "  to "+sNewFile);
                      }

                      totalNER++;

                  }else{


                      totalDDI++;
                  }

                }//end for

                // The two totals together equal the number of XML files listed.
                System.out.println("N\ufffdmero de ficheros sin DDIs "+totalNER);
                System.out.println("N\ufffdmero de ficheros con DDIs "+totalDDI);
                System.out.println("Total: "+(totalDDI+totalNER));

            }

        } catch (Exception e) {

            logger.error(e.getMessage());
            System.out.println(e.getMessage());
        }
    }

    /**
     * Genera fichero en formato pair,
     * a partir del original en formato ddi
     */
    public static void createPairDataset(String sDirGold, boolean isTrain){


        try{

            File iDirInput = new File(sDirGold);

            System.out.println(sDirGold);

            FilenameFilter select = new FileListFilter("", "xml");
            File aFile[];

            if(iDirInput.isDirectory()){
                aFile = iDirInput.listFiles(select); //Leer xml

                for (File oFile : aFile) {


                  //create new PAIR FORMAT
                  DdiToPair objTrans = new DdiToPair();
                  // A fresh DdiToPair is built for every file, and isTrain is passed through
                  // unchanged.
                  objTrans.convertir(oFile, isTrain);


                }//end for


            }

        } catch (Exception e) {

            // Any exception from DdiToPair stops conversion of the remaining files in this
            // directory.
            logger.error(e.getMessage());
            System.out.println(e.getMessage());
        }
    }




    }
