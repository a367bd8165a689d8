package selvevel.SemEval2013.task9.corpusDDI;

import java.util.ArrayList;

import xml.DDIunified2.bean.Ddi;
import xml.DDIunified2.bean.Pair;
import xml.DDIunified2.bean.Sentence;

/**
 * Busca las interacciones de un fichero; un id de sentencia o un tipo null no filtra nada
 */
public class Finder {

    /**
     * @return los ids de los elementos ddi de un fichero en formato ddi
     */
    public ArrayList<String> getDDIs(String sFile, String sIdSentence, String sType) throws Exception {

        ArrayList<String> lst = new ArrayList<String>();
        for (Sentence objSentence : UtilXml.load(sFile).getSentence()) {
            if (sIdSentence == null || sIdSentence.equals(objSentence.getId())) {
                for (Ddi objDdi : objSentence.getDdi()) {
                    if (sType == null || sType.equals(objDdi.getType())) {
                        lst.add(objDdi.getId());
                    }
                }
            }
        }
        return lst;
    }

    /**
     * @return los ids de los pairs con ddi="true" de un fichero en formato pair
     */
    public ArrayList<String> getPairDDIs(String sFile, String sIdSentence, String sType) throws Exception {

        ArrayList<String> lst = new ArrayList<String>();
        for (Sentence objSentence : UtilXml.load(sFile).getSentence()) {
            if (sIdSentence == null || sIdSentence.equals(objSentence.getId())) {
                for (Pair objPair : objSentence.getPair()) {
                    if ("true".equals(objPair.getDdi()) && (sType == null || sType.equals(objPair.getType()))) {
                        lst.add(objPair.getId());
                    }
                }
            }
        }
        return lst;
    }
}
