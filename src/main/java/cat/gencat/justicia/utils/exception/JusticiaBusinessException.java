package cat.gencat.justicia.utils.exception;

/**
 * Excepció de negoci de les utilitats de Justícia.
 *
 */
public class JusticiaBusinessException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Codi de l'error.
     */
    private final String codi;

    /**
     * Crea l'excepció.
     *
     * @param causa    Excepció original.
     * @param missatge Missatge de l'error.
     * @param codi     Codi de l'error.
     */
    public JusticiaBusinessException(Throwable causa, String missatge, String codi) {
        super(missatge, causa);
        this.codi = codi;
    }

    /**
     * @return Codi de l'error.
     */
    public String getCodi() {
        return codi;
    }

}
