package selvevel.SemEval2013.task9.corpusDDI;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.exolab.castor.xml.Unmarshaller;

import xml.DDIunified2.bean.Document;
import xml.DDIunified2.bean.Entity;
import xml.DDIunified2.bean.Pair;
import xml.DDIunified2.bean.Sentence;

/**
 * Copia y modifica ficheros XML del corpus
 */
public class UtilXml {

    /**
     * Lee un documento del corpus
     */
    public static Document load(String sFile) throws Exception {

        try (FileReader fr = new FileReader(sFile)) {
            return (Document) Unmarshaller.unmarshal(Document.class, fr);
        }
    }

    /**
     * Escribe un documento, creando los directorios que falten
     */
    public static void save(Document objDocument, String sFile) throws Exception {

        new File(sFile).getAbsoluteFile().getParentFile().mkdirs();
        try (FileWriter fw = new FileWriter(sFile)) {
            objDocument.marshal(fw);
        }
    }

    /**
     * Copia un fichero en formato ddi sin sus elementos ddi
     */
    public void copyExceptDDIs(String sFile, String sNewFile) throws Exception {

        Document objDocument = load(sFile);
        for (Sentence objSentence : objDocument.getSentence()) {
            objSentence.removeAllDdi();
        }
        save(objDocument, sNewFile);
    }

    /**
     * Copia un fichero en formato pair quitando a cada pair su ddi y su tipo
     */
    public void copyUnlabelPairs(String sFile, String sNewFile) throws Exception {

        Document objDocument = load(sFile);
        for (Sentence objSentence : objDocument.getSentence()) {
            for (Pair objPair : objSentence.getPair()) {
                objPair.setDdi(null);
                objPair.setType(null);
            }
        }
        save(objDocument, sNewFile);
    }

    /**
     * Copia un fichero dejando de cada sentencia solo su id y su texto
     */
    public void copyOnlySentences(String sFile, String sNewFile) throws Exception {

        Document objDocument = load(sFile);
        for (Sentence objSentence : objDocument.getSentence()) {
            objSentence.removeAllEntity();
            objSentence.removeAllDdi();
            objSentence.removeAllPair();
        }
        save(objDocument, sNewFile);
    }

    /**
     * Da a cada entity el texto de la sentencia en sus char offsets ("start-end", end incluido,
     * spans separados por ';' y unidos con un espacio) y reescribe el fichero
     */
    public void setCharOffSetFile(String sFile) throws Exception {

        Document objDocument = load(sFile);
        for (Sentence objSentence : objDocument.getSentence()) {
            for (Entity objEntity : objSentence.getEntity()) {
                String sText = "";
                for (String sSpan : objEntity.getCharOffset().split(";")) {
                    String[] aPos = sSpan.trim().split("-");
                    sText += (sText.isEmpty() ? "" : " ")
                            + objSentence.getText().substring(Integer.parseInt(aPos[0]), Integer.parseInt(aPos[1]) + 1);
                }
                objEntity.setText(sText);
            }
        }
        save(objDocument, sFile);
    }
}
