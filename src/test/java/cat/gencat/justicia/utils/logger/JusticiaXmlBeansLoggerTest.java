package cat.gencat.justicia.utils.logger;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;

class JusticiaXmlBeansLoggerTest {

    @Test
    void cadaNivellLoguejaElTextXml() throws Exception {
        final XmlObject xml = XmlObject.Factory.parse("<doc>text</doc>");
        final ByteArrayOutputStream sortida = new ByteArrayOutputStream();
        final PrintStream err = System.err;
        System.setErr(new PrintStream(sortida, true, StandardCharsets.UTF_8));
        try {
            JusticiaXmlBeansLogger.debug(getClass(), xml);
            JusticiaXmlBeansLogger.info(getClass(), xml);
            JusticiaXmlBeansLogger.info(getClass(), 123L, xml);
            JusticiaXmlBeansLogger.warn(getClass(), xml);
            JusticiaXmlBeansLogger.error(getClass(), xml);
        } finally {
            System.setErr(err);
        }
        final String log = sortida.toString(StandardCharsets.UTF_8);
        for (String linia : new String[] { "DEBUG", "INFO", "WARN", "ERROR" }) {
            assertTrue(log.contains(linia + " " + getClass().getName() + " - <doc>text</doc>"), log);
        }
        assertTrue(log.contains("INFO " + getClass().getName() + " - [123] <doc>text</doc>"), log);
    }
}
