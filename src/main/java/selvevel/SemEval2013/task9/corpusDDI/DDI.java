package selvevel.SemEval2013.task9.corpusDDI;

/**
 * Holds one interaction between two entities, where e1 and e2 are entity ids and name1 and name2
 * are the matching words.
 */
public class DDI {

    private String _id;
    private String _e1;
    private String _name1;
    private String _e2;
    private String _name2;

    private String _type;

    /**
     * Constructor por defecto
     */
    public DDI() {

    }

    /**
     * Constructor inicializando atributos
     * 
     * @param id id de la interacción
     * @param e1 entidad 1
     * @param e2 entidad 2
     */
    public DDI(String id, String e1, String e2) {

        // The names and the type stay null with this constructor.
        this._id = id;
        this._e1 = e1;
        this._e2 = e2;
    }

    /**
     * The arguments give both ids first, then both names, then the type, which is not the order of
     * the fields.
     */
    public DDI(String id, String e1, String e2, String name1, String name2, String type) {

        this._id = id;
        this._e1 = e1;
        this._e2 = e2;
        this._name1 = name1;
        this._name2 = name2;
        this._type = type;
    }

    public DDI(String id, String e1, String e2, String name1, String name2) {

        // The type stays null until setType is called.
        this._id = id;
        this._e1 = e1;
        this._e2 = e2;
        this._name1 = name1;
        this._name2 = name2;
    }

    /**
     * Permite obtener el id de la primera entidad
     *
     * @return el id de la primera entidad
     */
    public String getE1() {
        return this._e1;
    }

    /**
     * Permite obtener el id de la segunda entidad
     * 
     * @return el id de la segunda entidad
     */
    public String getE2() {
        return this._e2;
    }

    /**
     * Permite obtener el id de la interacción
     * 
     * @return el id de la interacción
     */
    public String getId() {
        return this._id;
    }

    /**
     * Permite obtener el tipo de interacción
     *
     * @return el tipo de interacción
     */
    public String getType() {
        return this._type;
    }

    /**
     * 
     * 
     * @param e1 entidad 1
     */
    public void setE1(String e1) {
        this._e1 = e1;

    }

    /**
     * 
     * 
     * @param e2 entidad 2
     */
    public void setE2(String e2) {
        this._e2 = e2;
    }

    /**
     * 
     * 
     * @param name1 palabra1
     */
    public void setName1(String name1) {
        this._name1 = name1;

    }

    /**
     * 
     * 
     * @param name2 palabra2
     */
    public void setName2(String name2) {
        this._name2 = name2;
    }

    /**
     * 
     * 
     * @param id id de la interacción
     */
    public void setId(String id) {
        this._id = id;

    }

    /**
     * Permite establecer el tipo de interacción
     * 
     * @param type tipo de DDI interacción
     */
    public void setType(String type) {
        this._type = type;
    }

    
    


}
