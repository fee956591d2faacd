package cat.gencat.justicia.utils.gdo;

import cat.gencat.justicia.utils.exception.JusticiaBusinessException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Service;

/**
 * Funcionalitats d'utilitat per interactuar amb el GDO.
 *
 */
@Service("utilsGDO")
@Configuration
@PropertySource("classpath:/config/props/gdo.properties")
public class UtilsGDO {

    /**
     * Operació de baixar document del GDO.
     */
    public static final String BAIXAR_DOC = "baixardoc";

    /**
     * Operació de pujar document al GDO.
     */
    public static final String PUJAR_DOC = "pujardoc";

    /**
     * Subcarpeta del GDO per fitxers que no pertanyen al tramit.
     */
    public static final String APLICACIO_ANONIMA = "EJCAT";

    /**
     * Nom del usuari per fitxers que no pertanyen al tramit.
     */
    public static final String USUARI_ANONIM = "anonymous";

    /**
     * Nom del document per fitxers que no pertanyen al tramit.
     */
    public static final String DOCUMENT_ANONIM = "document";

    /**
     * Patró de prefix del fitxer temporal.
     */
    private static final String PREFIX = "%s%d";

    /**
     * Patró de sufix del fitxer temporal.
     */
    private static final String SUFFIX = "_%s";

    /**
     * Path de la carpeta compartida amb el GDO.
     */
    @Value("${gdo.shared_folder}")
    private String SHARED_FOLDER = null;

    /**
     * Genera la ruta relativa entre el SHARED_FOLDER i on s'haurà guardar el fitxer.
     *
     * @param subdirectori Subcarpeta del GDO relativa respecte el SHARED_FOLDER.
     * @param nomUsuari    Nom del usuari.
     * @param nomFitxer    Nom del fitxer a guardar.
     * @return Direcció relativa respecte del SHARED_FOLDER.
     * @throws JusticiaBusinessException Error en crear el directori o el fitxer.
     */
    public String getRelativePathBaixar(String subdirectori, String nomUsuari, String nomFitxer) throws JusticiaBusinessException {
        return getRelativePath(subdirectori, nomUsuari, nomFitxer, true);
    }

    /**
     * Genera la ruta relativa entre el SHARED_FOLDER i on s'haurà guardar el fitxer.
     *
     * @param subdirectori Subcarpeta del GDO relativa respecte el SHARED_FOLDER.
     * @param nomUsuari    Nom del usuari.
     * @param nomFitxer    Nom del fitxer a guardar.
     * @return Direcció relativa respecte del SHARED_FOLDER.
     * @throws JusticiaBusinessException Error en crear el directori o el fitxer.
     */
    public String getRelativePathPujar(String subdirectori, String nomUsuari, String nomFitxer) throws JusticiaBusinessException {
        return getRelativePath(subdirectori, nomUsuari, nomFitxer, false);
    }

    /**
     * Genera la ruta relativa entre el SHARED_FOLDER i on s'haurà guardar el fitxer.
     *
     * @param subdirectori Subcarpeta del GDO relativa respecte el SHARED_FOLDER.
     * @param nomUsuari    Nom del usuari.
     * @param nomFitxer    Nom del fitxer a guardar.
     * @param isBaixarDoc  Operació del GDO, en cas de True es baixa el fitxer del gdo, el contrari es puja el document al
     *                     GDO.
     * @return Direcció relativa respecte de SHARED_FOLDER.
     * @throws JusticiaBusinessException Error en crear el directori o el fitxer.
     */
    private String getRelativePath(String subdirectori, String nomUsuari, String nomFitxer, boolean isBaixarDoc) throws JusticiaBusinessException {

        // Taken once so that every retry below builds the same prefix. Uniqueness comes from the
        // random part that File.createTempFile adds.
        final long milliseconds = System.currentTimeMillis();
        // FilenameUtils.normalize returns null when ".." would climb above the root, so such a
        // shared folder is rejected by the check below.
        final String sharedFolderNorm = FilenameUtils.normalize(SHARED_FOLDER);
        String subdirNorm = FilenameUtils.normalizeNoEndSeparator(subdirectori);
        String nomUsuariNorm = nomUsuari;
        // Only the last path segment is kept, e.g. "a/b/doc.pdf" becomes "doc.pdf", so a caller's
        // directories never reach the temp file name.
        String nomFitxerNorm = FilenameUtils.getName(nomFitxer);
        String operacio;
        if (isBaixarDoc) {
            operacio = BAIXAR_DOC;
        } else {
            operacio = PUJAR_DOC;
        }

        if (sharedFolderNorm == null || sharedFolderNorm.length() == 0) {
            throw new IllegalArgumentException("No s'ha trobat sharedFolder.");
        }

        if (subdirNorm == null || subdirNorm.length() == 0) {
            subdirNorm = APLICACIO_ANONIMA;
        } else {
            // getPath drops any prefix such as a leading "/" or drive, e.g. "/app/x" becomes
            // "app/x/". This keeps the subfolder relative to the shared folder.
            subdirNorm = FilenameUtils.getPath(subdirNorm.concat(File.separator));
            // A subfolder that reduces to nothing or to a bare separator falls back to the
            // anonymous application folder.
            if (subdirNorm == null || subdirNorm.length() == 0 || File.separator.equals(subdirNorm)) {
                subdirNorm = APLICACIO_ANONIMA;
            }
        }
        if (nomUsuariNorm == null || nomUsuariNorm.length() == 0) {
            nomUsuariNorm = USUARI_ANONIM;
        } else {
            // els carácters '/' i '\' se substitueixen al prefix per evitar problemes amb la creació del fitxer temporal.
            nomUsuariNorm = nomUsuariNorm.replaceAll("/|\\\\", "_");
        }
        if (nomFitxerNorm == null || nomFitxerNorm.length() == 0) {
            nomFitxerNorm = DOCUMENT_ANONIM;
        }

        // es crea el directori de destí si no existeix.
        final String path = FilenameUtils.concat(operacio, subdirNorm);
        final File f = new File(FilenameUtils.concat(sharedFolderNorm, path));
        if (!f.exists()) {

            try {
                // The system property entornFMO set to "S" selects the directory creation that
                // also applies POSIX permissions.
                if ("S".equals(System.getProperty("entornFMO"))) {
                    crearDirectoryJDK7(f);
                } else {
                    FileUtils.forceMkdir(f);
                }
            } catch (Exception e) {
                throw new JusticiaBusinessException(e, "Error getRelativePath", "2");
            }
        }

        File tempFile = null;
        // The counter is decremented before each attempt, giving exactly 3 attempts. The third
        // failure throws.
        int numIntents = 3;
        // The prefix always carries the millisecond digits, so it meets createTempFile's minimum
        // length of 3 even when the user name is short.
        final String prefix = String.format(PREFIX, nomUsuariNorm, milliseconds);
        final String suffix = String.format(SUFFIX, nomFitxerNorm);
        // intenta crear un fitxer nou amb noms temporals. Si la creació és correcte retorna el nomReal del fitxer.
        // si la creació és fallida es torna a intentar, fins a 3 intents en total.
        do {

            try {
                numIntents--;
                tempFile = File.createTempFile(prefix, suffix, f);
                // Set before the permission step, so an IOException from donarPermisosFileJDK7
                // throws at once with no retry.
                numIntents = 0;
                if ("S".equals(System.getProperty("entornFMO"))) {
                    donarPermisosFileJDK7(tempFile);
                }
            } catch (IOException e) {
                if (numIntents <= 0) {
                    throw new JusticiaBusinessException(e, "Error getRelativePath", "2");
                }
            }
        } while (numIntents > 0);

        // The shared folder is not included, e.g.
        // "pujardoc/EJCAT/anonymous<millis><random>_document".
        return FilenameUtils.concat(path, tempFile.getName());
    }

    /**
     * Permissions rwxrwxrwx apply only when entornFMO is "S" and entorn is "DES". They go only to
     * the leaf directory, and parents made by mkdirs keep their defaults. On a non-POSIX file
     * system setPosixFilePermissions throws UnsupportedOperationException.
     */
    protected void crearDirectoryJDK7(File f) throws Exception {
        if (!f.exists()) {
            f.setExecutable(true, false);
            f.setReadable(true, false);
            f.setWritable(true, false);
            f.mkdirs();

            if ("S".equals(System.getProperty("entornFMO"))
                    && "DES".equals(System.getProperty("entorn"))) {

                Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
                perms.add(PosixFilePermission.OWNER_READ);
                perms.add(PosixFilePermission.OWNER_WRITE);
                perms.add(PosixFilePermission.OWNER_EXECUTE);

                perms.add(PosixFilePermission.GROUP_READ);
                perms.add(PosixFilePermission.GROUP_WRITE);
                perms.add(PosixFilePermission.GROUP_EXECUTE);

                perms.add(PosixFilePermission.OTHERS_READ);
                perms.add(PosixFilePermission.OTHERS_WRITE);
                perms.add(PosixFilePermission.OTHERS_EXECUTE);

                Files.setPosixFilePermissions(Paths.get(f.getAbsolutePath()), perms);
            }

        }
    }

    /**
     * Same environment condition as crearDirectoryJDK7, but files get read and write for all with
     * no execute bit.
     */
    protected void donarPermisosFileJDK7(File f) throws IOException {
        if ("S".equals(System.getProperty("entornFMO"))
                && "DES".equals(System.getProperty("entorn"))) {

            Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);

            perms.add(PosixFilePermission.GROUP_READ);
            perms.add(PosixFilePermission.GROUP_WRITE);

            perms.add(PosixFilePermission.OTHERS_READ);
            perms.add(PosixFilePermission.OTHERS_WRITE);

            Files.setPosixFilePermissions(Paths.get(f.getAbsolutePath()), perms);
        }
    }

    /**
     * Genera un File d'una ruta relativa respecte al Shared_Folder.
     *
     * @param relativePathFitxer Ruta relativa del fitxer.
     * @return Nou fitxer.
     */
    public File getFileByRelativePath(String relativePathFitxer) {
        // By default the file must exist and be readable.
        return this.getFileByRelativePath(relativePathFitxer, true);
    }

    /**
     * Genera un File d'una ruta relativa respecte al Shared_Folder.
     *
     * @param relativePathFitxer Ruta relativa del fitxer.
     * @param validaExisteix     si s'ha de validar l'existencia del fitxer.
     * @return Nou fitxer.
     */
    public File getFileByRelativePath(String relativePathFitxer, boolean validaExisteix) {

        final String sharedFolderNorm = FilenameUtils.normalize(SHARED_FOLDER);
        if (sharedFolderNorm == null || sharedFolderNorm.length() == 0) {
            throw new IllegalArgumentException("No s'ha trobat el shared folder.");
        }

        // getPath drops any leading root or drive, so the path is always resolved under the shared
        // folder.
        final String relativePathFitxerNorm = FilenameUtils.getPath(relativePathFitxer);
        final String fullPathDir = FilenameUtils.concat(sharedFolderNorm, relativePathFitxerNorm);
        final File file = new File(fullPathDir, FilenameUtils.getName(relativePathFitxer));
        if (validaExisteix) {
            // All three checks are required: it must exist, be readable and be a regular file, not
            // a directory. Otherwise IllegalArgumentException is thrown with the full path.
            if (file.exists() && file.canRead() && file.isFile()) {
                return file;
            }
            throw new IllegalArgumentException("No s'ha trobat el document a la ruta: " + file.getPath());
        }
        return file;
    }

}
