package cat.gencat.justicia.utils.validacions;

import java.util.regex.Pattern;

/**
 * Utilitats per a validacions a servidor.
 *
 */
public class ValidacionsServerLegacy {

	/**
	 * Patró per validar els noms.
	 */
	public static final String PATTERN_NAMES = "([a-zA-Zàèòáéíóú\\-\\.\\·\\']+)";

	/**
	 * Patró per validar el correu electrònic.
	 */
	public static final String PATTERN_MAILS = "([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)";

	/**
	 * Formata un valor econòmic (elimina els punts).
	 * 
	 * @param importe Importe en text.
	 * @return Importe formatat en text.
	 */
	public static String formatCurrency(String importe) {
		// Every dot is removed and commas are kept, e.g. "1.234,50" becomes "1234,50".
		return importe.replace(".", "");
	}

	/**
	 * Formata una data.
	 * 
	 * @param fecha Data en cadena.
	 * @return Data formatada en cadena.
	 */
	public static String formatDate(String fecha) {
		String[] fechaDis = fecha.split("/");
		if (fechaDis.length != 3) {
			// Only an 8-character value without three slash parts is reformatted, e.g. "12345678"
			// becomes "12/34/5678". Anything else is returned unchanged.
			if (fecha.length() == 8) {
				fecha = fecha.substring(0, 2) + "/" + fecha.substring(2, 4) + "/" + fecha.substring(4, 8);
			}
		}
		return fecha;
	}

	/**
	 * Formata un nom (el primer caracter se li fica en majúscula i el resta minúscules).
	 * 
	 * @param parm Nom.
	 * @return String.
	 */
	public static String formatName(String parm) {
		String resp = "";
		if (parm.trim().length() > 0) {
			// Runs of spaces collapse to one, so "  joan   PERE " becomes "Joan Pere". An empty
			// or blank input gives "".
			parm = parm.trim().replaceAll(" +", " ");
			String[] nom_aux = parm.split(" ");
			for (int i = 0; i < nom_aux.length; i++) {
				nom_aux[i] = nom_aux[i].substring(0,1).toUpperCase() + nom_aux[i].substring(1).toLowerCase();
				resp += nom_aux[i] + " ";
			}
		}
		return resp.trim();
	}

	/**
	 * Valida un CIF.
	 * 
	 * @param cif CIF.
	 * @return boolean
	 */
	public static boolean validateCif(final String cif) {
		return (UtilsLegacy.validarCif(cif) == 0);
	}

	/**
	 * Valida un import.
	 * 
	 * @param importe Import.
	 * @return boolean
	 */
	public static boolean validateCurrency(final String importe) {
		try {
            // Anything Double.parseDouble accepts passes, including "1e3". Null or unparsable
            // input gives false.
            Double.parseDouble(importe);
            return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Valida una data.
	 * 
	 * @param fecha Data.
	 * @return boolean
	 */
	public static boolean validateDate(final String fecha) {
		return UtilsLegacy.isData(fecha);
	}

	/**
	 * Valida un DNI.
	 * 
	 * @param dni DNI.
	 * @return boolean
	 */
	public static boolean validateDni(final String dni) {
		try {
			// Exactly 8 characters that parse to a positive int. "00000000" is rejected and null
			// gives false.
			return dni.length() == 8 && Integer.parseInt(dni) > 0;
		} catch (NullPointerException | NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Valida un email.
	 * 
	 * @param email Email.
	 * @return boolean
	 */
	public static boolean validateEmail(final String email) {
		try {
            // Null input raises inside Pattern.matches and yields false.
            return Pattern.matches(PATTERN_MAILS, email);
        } catch (Exception e) {
            return false;
		}
	}

	/**
	 * Valida un nom.
	 * 
	 * @param nombre Nom.
	 * @return boolean
	 */
	public static boolean validateName(final String nombre) {
		// The whole string must match, and the pattern has no space, so "Joan Pere" fails.
		return nombre.matches(PATTERN_NAMES);
	}

	/**
	 * Valida un NIE.
	 * 
	 * @param nie NIE.
	 * @return boolean
	 */
	public static boolean validateNie(final String nie) {
		return UtilsLegacy.validarNie(nie) == 0;
	}

	/**
	 * Valida un NIF.
	 * 
	 * @param nif NIF.
	 * @return boolean
	 */
	public static boolean validateNif(final String nif) {
		return UtilsLegacy.validarNif(nif) == 0;
	}

	/**
	 * Valida un NIG.
	 * 
	 * @param nig NIG.
	 * @param verbose Si és false, el NIG es rep sense els separadors '-'.
	 * @return boolean
	 */
	public static boolean validateNig(String nig, final boolean verbose) {
		if (!verbose) {
            // Without separators the NIG has exactly 19 characters, split as 5-2-1-4-7.
            if (nig.length() != 19) {
                return false;
            }
            nig = nig.substring(0, 5) + "-" + nig.substring(5, 7) + "-" + nig.substring(7, 8) + "-" + nig.substring(8, 12) + "-" + nig.substring(12, 19);
            return UtilsLegacy.validarNig(nig) == 0;
		}

		return UtilsLegacy.validarNig(nig) == 0;
	}

	/**
	 * Valida un NIG.
	 * 
	 * @param nig1            Primer tram del NIG.
	 * @param nig2            Segon tram del NIG.
	 * @param nig3            Tercer tram del NIG.
	 * @param nig4            Quart tram del NIG.
	 * @param nig5            Cinquè tram del NIG.
	 * @return boolean
	 */
	public static boolean validateNig(final String nig1, final String nig2, final String nig3, final String nig4, final String nig5) {
		String nig = nig1 + "-" + nig2 + "-" + nig3 + "-" + nig4 + "-" + nig5;
		return UtilsLegacy.validarNig(nig) == 0;
	}

	/**
	 * Valida un número.
	 * 
	 * @param numero Número.
	 * @return boolean
	 */
	public static boolean validateNumber(final String numero) {
		return UtilsLegacy.isNumero(numero);
	}

	/**
	 * Valida un número de col·legiat.
	 * 
	 * @param numCollegiat Num. col·legiat.
	 * @return boolean
	 */
	public static boolean validateNumCollegiat(final String numCollegiat) {
		return validateFixedInteger(numCollegiat, 5);
	}

	/**
	 * Valida un número de registre.
	 * 
	 * @param registro Num. de registre.
	 * @return boolean
	 */
	public static boolean validateNumRegistre(String registro) {
		// Slashes are removed first, then 8 digits plus 4 digits must remain, e.g.
		// "12345678/1234".
		registro = registro.replaceAll("/", "");
		if (registro.length() != 12) {
            return false;
        }

        if (!UtilsLegacy.isEnteroPositivo(registro.substring(0, 8))) {
            return false;
        }

        if (!UtilsLegacy.isEnteroPositivo(registro.substring(8, 12))) {
            return false;
        }

        return true;
    }

	/**
	 * Valida un número de telèfon.
	 * 
	 * @param movil Número de telèfon (amb o sense +).
	 * @return boolean
	 */
	public static boolean validatePhoneNumber(String movil) {
		// Only one leading "+" is stripped before the digit check.
		if (movil.startsWith("+")) {
            movil = movil.substring(1);
		}
		return UtilsLegacy.isEnteroPositivo(movil);
	}

	/**
	 * Valida un codi postal.
	 * 
	 * @param codigoPostal Codi Postal.
	 * @return boolean
	 */
	public static boolean validatePostalCode(final String codigoPostal) {
		return validateFixedInteger(codigoPostal, 5);
	}

	/**
	 * Valida un any.
	 * 
	 * @param anyo Any.
	 * @return boolean
	 */
	public static boolean validateYear(final String anyo) {
		return validateFixedInteger(anyo, 4);
	}

	/**
	 * Valida un enter amb una longitud de text fixa.
	 * 
	 * @param numero Enter a la forma de text.
	 * @param length Longitud de caracters de l'enter.
	 * @return boolean
	 */
	private static boolean validateFixedInteger(final String numero, int length) {
		// The length must match exactly, so leading zeros count, e.g. "08001" is 5 characters.
		return (UtilsLegacy.isNumero(numero) && (numero.length() == length));
	}
}
