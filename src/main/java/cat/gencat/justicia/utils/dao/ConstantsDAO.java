package cat.gencat.justicia.utils.dao;

/**
 * Constants utilitzades a la capa DAO.
 *
 */
public class ConstantsDAO {

    /**
     * Número màxim d'elements a tractar per consulta
     */
    public static int NUM_MAX_ROWS = 5000;

    /**
     * Límit de total d'elements recuperats per consulta.
     */
    public static int LIMIT_MAX_ROWS = 20000;

}
