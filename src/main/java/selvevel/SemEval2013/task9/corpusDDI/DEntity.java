/*
 * Holds one entity's id, text, type and character offsets as plain strings, filled through the
 * constructors or the setters. The three-argument constructor leaves the offsets null.
 */
package selvevel.SemEval2013.task9.corpusDDI;

/**
 * Permite guardar la información de una entidad
 * 
 */
public class DEntity {

    private String _id;
    private String _text;
    private String _type;
    /**
     * The offsets are kept as the single unparsed string given as pos or to setCharOffSets.
     */
    private String _charOffsets;
    
    public DEntity() {

    }

    public DEntity(String id, String texto, String type, String pos) {

        this._id = id;
        this._text = texto;
        this._type = type;
        this._charOffsets = pos;
    }

    /**
     * Constructor sin char offsets
     *
     * @param id
     * @param texto
     * @param type
     */
    public DEntity(String id, String texto, String type) {

        this._id = id;
        this._text = texto;
        this._type = type;
    }

    public String getId() {
        return this._id;
    }

    public String getType() {

        return this._type;
    }

    public String getCharOffsets() {
        return this._charOffsets;
    }

    public void setText(String text) {
        this._text = text;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setType(String type) {
        this._type = type;
    }

    public void setCharOffSets(String pos) {
        this._charOffsets = pos;
    }


}
