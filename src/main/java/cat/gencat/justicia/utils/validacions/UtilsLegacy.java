package cat.gencat.justicia.utils.validacions;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * Regles de validació dels documents d'identitat i dels camps de formulari.
 *
 */
public class UtilsLegacy {

	/**
	 * Valor correcte.
	 */
	private static final int OK = 0;

	/**
	 * El valor no té el format esperat.
	 */
	private static final int ERROR_FORMAT = 1;

	/**
	 * El caràcter de control no correspon al valor.
	 */
	private static final int ERROR_CONTROL = 2;

	/**
	 * Lletres de control del NIF, indexades pel residu de dividir el número entre 23.
	 */
	private static final String LLETRES_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";

	/**
	 * Lletres de control del CIF, indexades pel dígit de control.
	 */
	private static final String LLETRES_CIF = "JABCDEFGHI";

	/**
	 * Format de les dates.
	 */
	private static final DateTimeFormatter FORMAT_DATA = DateTimeFormatter.ofPattern("dd/MM/uuuu")
			.withResolverStyle(ResolverStyle.STRICT);

	/**
	 * Valida un NIF: 8 dígits i la lletra de control.
	 * 
	 * @param nif NIF.
	 * @return 0 si és correcte, un altre codi si no ho és.
	 */
	public static int validarNif(final String nif) {
		if (nif == null || !nif.matches("[0-9]{8}[A-Z]")) {
			return ERROR_FORMAT;
		}
		final int numero = Integer.parseInt(nif.substring(0, 8));
		return nif.charAt(8) == LLETRES_NIF.charAt(numero % 23) ? OK : ERROR_CONTROL;
	}

	/**
	 * Valida un NIE: X, Y o Z, 7 dígits i la lletra de control. X, Y i Z valen 0, 1 i 2.
	 * 
	 * @param nie NIE.
	 * @return 0 si és correcte, un altre codi si no ho és.
	 */
	public static int validarNie(final String nie) {
		if (nie == null || !nie.matches("[XYZ][0-9]{7}[A-Z]")) {
			return ERROR_FORMAT;
		}
		return validarNif("XYZ".indexOf(nie.charAt(0)) + nie.substring(1));
	}

	/**
	 * Valida un CIF: lletra d'entitat, 7 dígits i el caràcter de control (dígit o lletra).
	 * 
	 * @param cif CIF.
	 * @return 0 si és correcte, un altre codi si no ho és.
	 */
	public static int validarCif(final String cif) {
		if (cif == null || !cif.matches("[ABCDEFGHJNPQRSUVW][0-9]{7}[0-9A-J]")) {
			return ERROR_FORMAT;
		}
		int suma = 0;
		for (int i = 1; i <= 7; i++) {
			final int digit = cif.charAt(i) - '0';
			if (i % 2 == 0) {
				suma += digit;
			} else {
				suma += digit * 2 / 10 + digit * 2 % 10;
			}
		}
		final int control = (10 - suma % 10) % 10;
		final char entitat = cif.charAt(0);
		final char caracter = cif.charAt(8);
		final boolean digitCorrecte = caracter == '0' + control;
		final boolean lletraCorrecta = caracter == LLETRES_CIF.charAt(control);
		final boolean correcte;
		if ("ABEH".indexOf(entitat) >= 0) {
			correcte = digitCorrecte;
		} else if ("NPQRSW".indexOf(entitat) >= 0) {
			correcte = lletraCorrecta;
		} else {
			correcte = digitCorrecte || lletraCorrecta;
		}
		return correcte ? OK : ERROR_CONTROL;
	}

	/**
	 * Valida un NIG amb separadors: trams de 5, 2, 1, 4 i 7 dígits units per '-'.
	 * 
	 * @param nig NIG.
	 * @return 0 si és correcte, un altre codi si no ho és.
	 */
	public static int validarNig(final String nig) {
		if (nig == null || !nig.matches("[0-9]{5}-[0-9]{2}-[0-9]-[0-9]{4}-[0-9]{7}")) {
			return ERROR_FORMAT;
		}
		return OK;
	}

	/**
	 * Indica si el text és una data del calendari amb el format dd/MM/yyyy.
	 * 
	 * @param data Data.
	 * @return boolean
	 */
	public static boolean isData(final String data) {
		if (data == null) {
			return false;
		}
		try {
			LocalDate.parse(data, FORMAT_DATA);
			return true;
		} catch (DateTimeParseException e) {
			return false;
		}
	}

	/**
	 * Indica si el text només té dígits (0-9), almenys un.
	 * 
	 * @param numero Número.
	 * @return boolean
	 */
	public static boolean isNumero(final String numero) {
		return numero != null && numero.matches("[0-9]+");
	}

	/**
	 * Indica si el text només té dígits i el seu valor és més gran que zero.
	 * 
	 * @param numero Número.
	 * @return boolean
	 */
	public static boolean isEnteroPositivo(final String numero) {
		return isNumero(numero) && new BigInteger(numero).signum() > 0;
	}
}
