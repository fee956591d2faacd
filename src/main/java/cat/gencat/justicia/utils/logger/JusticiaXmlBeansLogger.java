package cat.gencat.justicia.utils.logger;

import org.apache.xmlbeans.XmlObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe d'utilitats per dur a terme el log de missatges.
 *
 */
public class JusticiaXmlBeansLogger {

    /**
     * Loguejar el missatge de debug indicat al fitxer de log.
     *
     * @param clazz     Classe.
     * @param xmlObject Missatge a loguejar.
     */
    public static void debug(Class<?> clazz, XmlObject xmlObject) {
        // The logger is looked up per call from the given class. The level check avoids
        // serialising the XML when the level is off.
        final Logger LOG = LoggerFactory.getLogger(clazz);
        if (LOG.isDebugEnabled()) {
            // xmlObject is only dereferenced when the level is enabled.
            LOG.debug(xmlObject.xmlText());
        }
    }

    /**
     * Loguejar el missatge d'informació indicat al fitxer de log.
     *
     * @param clazz     Classe.
     * @param xmlObject Missatge a loguejar.
     */
    public static void info(Class<?> clazz, XmlObject xmlObject) {
        final Logger LOG = LoggerFactory.getLogger(clazz);
        if (LOG.isInfoEnabled()) {
            LOG.info(xmlObject.xmlText());
        }
    }

    /**
     * Loguejar informació.
     *
     * @param clazz      Classe.
     * @param timeRef    Referència temporal de referència per no barrejar logs.
     * @param xmlObject  Missatge a guardar al log.
     */
    public static void info(Class<?> clazz, long timeRef, XmlObject xmlObject) {
        final Logger LOG = LoggerFactory.getLogger(clazz);
        if (LOG.isInfoEnabled()) {
            // The timeRef in brackets lets lines from the same call be grouped in a shared log,
            // e.g. "[123] <xml/>".
            LOG.info("["+timeRef+"] "+ xmlObject.xmlText());
        }
    }

    /**
     * Loguejar el missatge d'avís indicat al fitxer de log.
     *
     * @param clazz  Classe.
     * @param xmlObject Missatge a loguejar.
     */
    public static void warn(Class<?> clazz, XmlObject xmlObject) {
        final Logger LOG = LoggerFactory.getLogger(clazz);
        if (LOG.isWarnEnabled()) {
            LOG.warn(xmlObject.xmlText());
        }
    }

    /**
     * Loguejar el missatge d'error indicat al fitxer de log.
     *
     * @param clazz  Classe.
     * @param xmlObject Missatge a loguejar.
     */
    public static void error(Class<?> clazz, XmlObject xmlObject) {
        final Logger LOG = LoggerFactory.getLogger(clazz);
        if (LOG.isErrorEnabled()) {
            LOG.error(xmlObject.xmlText());
        }
    }

}
