package cat.gencat.justicia.utils.gdo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import cat.gencat.justicia.utils.exception.JusticiaBusinessException;

class UtilsGDOTest {

    @TempDir
    static Path sharedFolder;

    static AnnotationConfigApplicationContext context;

    static UtilsGDO utilsGDO;

    @BeforeAll
    static void iniciar() {
        System.setProperty("gdo.shared_folder", sharedFolder.toString());
        context = new AnnotationConfigApplicationContext(UtilsGDO.class);
        utilsGDO = context.getBean("utilsGDO", UtilsGDO.class);
    }

    @AfterAll
    static void tancar() {
        context.close();
        System.clearProperty("gdo.shared_folder");
    }

    private static File reservat(String ruta, String carpeta, String prefix, String sufix) {
        final File fitxer = sharedFolder.resolve(ruta).toFile();
        assertEquals(sharedFolder.resolve(carpeta).toFile(), fitxer.getParentFile());
        assertTrue(fitxer.isFile(), ruta);
        assertTrue(fitxer.getName().startsWith(prefix), ruta);
        assertTrue(fitxer.getName().endsWith(sufix), ruta);
        return fitxer;
    }

    @Test
    void reservaFitxersDePujadaIBaixada() throws Exception {
        reservat(utilsGDO.getRelativePathPujar("app", "joan", "dir/informe.pdf"), "pujardoc/app", "joan", "_informe.pdf");
        reservat(utilsGDO.getRelativePathBaixar("app", "joan", "informe.pdf"), "baixardoc/app", "joan", "_informe.pdf");
    }

    @Test
    void valorsBuitsIUsuariAmbBarra() throws Exception {
        reservat(utilsGDO.getRelativePathPujar("", null, ""), "pujardoc/EJCAT", "anonymous", "_document");
        reservat(utilsGDO.getRelativePathPujar(null, "dom/joan", "a.txt"), "pujardoc/EJCAT", "dom_joan", "_a.txt");
    }

    @Test
    void resolLaRutaRelativa() throws Exception {
        final String ruta = utilsGDO.getRelativePathPujar("app", "joan", "a.txt");
        assertEquals(sharedFolder.resolve(ruta).toFile(), utilsGDO.getFileByRelativePath(ruta));
        assertThrows(IllegalArgumentException.class, () -> utilsGDO.getFileByRelativePath("pujardoc/app/cap.txt"));
        assertThrows(IllegalArgumentException.class, () -> utilsGDO.getFileByRelativePath("pujardoc/app"));
    }

    @Test
    void carpetaQueNoEsPotCrear() throws Exception {
        Files.createDirectories(sharedFolder.resolve("baixardoc"));
        Files.createFile(sharedFolder.resolve("baixardoc/fitxer"));
        assertThrows(JusticiaBusinessException.class, () -> utilsGDO.getRelativePathBaixar("fitxer/sub", "joan", "a.txt"));
    }
}
