import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.xmlbeans.XmlObject;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import cat.gencat.justicia.utils.gdo.UtilsGDO;
import cat.gencat.justicia.utils.logger.JusticiaXmlBeansLogger;
import cat.gencat.justicia.utils.validacions.ValidacionsServerLegacy;

/**
 * Exemple d'ús de la llibreria des d'una aplicació.
 *
 */
public class Exemple {

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(UtilsGDO.class)) {
            final UtilsGDO utilsGDO = context.getBean("utilsGDO", UtilsGDO.class);
            final String ruta = utilsGDO.getRelativePathPujar("exemple", "usuari", "informe.txt");
            System.out.println("Ruta reservada: " + ruta);
            Files.write(utilsGDO.getFileByRelativePath(ruta).toPath(), "Hola GDO".getBytes(StandardCharsets.UTF_8));
            final File fitxer = utilsGDO.getFileByRelativePath(ruta);
            System.out.println("Fitxer: " + fitxer + " (" + fitxer.length() + " bytes)");
        }

        System.out.println("NIF 12345678Z vàlid: " + ValidacionsServerLegacy.validateNif("12345678Z"));
        System.out.println("Nom formatat: " + ValidacionsServerLegacy.formatName("  joan   PERE "));

        JusticiaXmlBeansLogger.info(Exemple.class, XmlObject.Factory.parse("<document id=\"1\">Exemple</document>"));
    }
}
