package selvevel.SemEval2013.task9.corpusDDI;

import java.io.File;
import java.util.ArrayList;

import xml.DDIunified2.bean.Ddi;
import xml.DDIunified2.bean.Document;
import xml.DDIunified2.bean.Entity;
import xml.DDIunified2.bean.Pair;
import xml.DDIunified2.bean.Sentence;

/**
 * Convierte un fichero en formato ddi al formato pair
 */
public class DdiToPair {

    /**
     * Escribe el fichero en formato pair en la misma ruta, cambiando "/corpora/" por
     * "/corporaPair/": un pair por cada dos entidades de la sentencia, en su orden, etiquetado
     * solo si isTrain
     */
    public void convertir(File oFile, boolean isTrain) throws Exception {

        Document objDocument = UtilXml.load(oFile.getAbsolutePath());

        for (Sentence objSentence : objDocument.getSentence()) {

            ArrayList<DEntity> lstEntities = new ArrayList<DEntity>();
            for (Entity objEntity : objSentence.getEntity()) {
                lstEntities.add(new DEntity(objEntity.getId(), objEntity.getText(), objEntity.getType(), objEntity.getCharOffset()));
            }

            ArrayList<DDI> lstDDIs = new ArrayList<DDI>();
            for (Ddi objDdi : objSentence.getDdi()) {
                lstDDIs.add(new DDI(objDdi.getId(), objDdi.getE1(), objDdi.getE2(), null, null, objDdi.getType()));
            }
            objSentence.removeAllDdi();

            int n = 0;
            for (int i = 0; i < lstEntities.size(); i++) {
                for (int j = i + 1; j < lstEntities.size(); j++) {

                    Pair objPair = new Pair();
                    objPair.setId(objSentence.getId() + ".p" + n++);
                    objPair.setE1(lstEntities.get(i).getId());
                    objPair.setE2(lstEntities.get(j).getId());

                    if (isTrain) {
                        String sType = getType(lstDDIs, lstEntities.get(i).getId(), lstEntities.get(j).getId());
                        objPair.setDdi(sType != null ? "true" : "false");
                        objPair.setType(sType);
                    }
                    objSentence.addPair(objPair);
                }
            }
        }

        UtilXml.save(objDocument, oFile.getAbsolutePath().replace("/corpora/", "/corporaPair/"));
    }

    /**
     * @return el tipo de la interacción que une las dos entidades, en cualquier orden, o null
     */
    private String getType(ArrayList<DDI> lstDDIs, String sE1, String sE2) {

        for (DDI ddi : lstDDIs) {
            if ((ddi.getE1().equals(sE1) && ddi.getE2().equals(sE2)) || (ddi.getE1().equals(sE2) && ddi.getE2().equals(sE1))) {
                return ddi.getType();
            }
        }
        return null;
    }
}
