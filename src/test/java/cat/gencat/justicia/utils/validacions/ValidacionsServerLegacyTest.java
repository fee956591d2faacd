package cat.gencat.justicia.utils.validacions;

import static cat.gencat.justicia.utils.validacions.ValidacionsServerLegacy.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidacionsServerLegacyTest {

	@Test
	void documentsIdentitat() {
		assertTrue(validateNif("12345678Z"));
		assertFalse(validateNif("12345678A"));
		assertFalse(validateNif(null));
		assertTrue(validateNie("X1234567L"));
		assertTrue(validateNie("Y1234567X"));
		assertFalse(validateNie("X1234567A"));
		assertTrue(validateCif("B12345674"));
		assertFalse(validateCif("B12345675"));
		assertFalse(validateCif("B1234567D"));
		assertTrue(validateCif("Q2826000H"));
		assertFalse(validateCif("Q28260008"));
		assertTrue(validateCif("G12345674"));
		assertTrue(validateCif("G1234567D"));
		assertTrue(validateDni("12345678"));
		assertFalse(validateDni("00000000"));
		assertFalse(validateDni("1234567A"));
	}

	@Test
	void nig() {
		assertTrue(validateNig("08019-43-1-2020-8000123", true));
		assertFalse(validateNig("08019-43-1-2020-800012", true));
		assertTrue(validateNig("0801943120208000123", false));
		assertFalse(validateNig("080194312020800012", false));
		assertFalse(validateNig("08019431202080001234", false));
		assertTrue(validateNig("08019", "43", "1", "2020", "8000123"));
		assertFalse(validateNig("08019", "43", "12", "2020", "8000123"));
	}

	@Test
	void camps() {
		assertTrue(validateEmail("joan.pere@gencat.cat"));
		assertFalse(validateEmail("joan.pere@gencat"));
		assertFalse(validateEmail(null));
		assertTrue(validateName("Martí"));
		assertFalse(validateName("Joan Pere"));
		assertTrue(validateDate("29/02/2024"));
		assertFalse(validateDate("29/02/2023"));
		assertFalse(validateDate("2024-02-29"));
		assertTrue(validateCurrency("1234.50"));
		assertFalse(validateCurrency("12a"));
		assertTrue(validateNumber("0123"));
		assertFalse(validateNumber("-12"));
		assertTrue(validateNumCollegiat("01234"));
		assertFalse(validateNumCollegiat("1234"));
		assertTrue(validateNumRegistre("12345678/1234"));
		assertFalse(validateNumRegistre("12345678/0000"));
		assertFalse(validateNumRegistre("1234567/1234"));
		assertTrue(validatePhoneNumber("+34600000000"));
		assertFalse(validatePhoneNumber("600 000 000"));
		assertTrue(validatePostalCode("08001"));
		assertFalse(validatePostalCode("0800A"));
		assertTrue(validateYear("2024"));
		assertFalse(validateYear("24"));
	}

	@Test
	void formats() {
		assertEquals("1234,50", formatCurrency("1.234,50"));
		assertEquals("12/34/5678", formatDate("12345678"));
		assertEquals("01/02/2024", formatDate("01/02/2024"));
		assertEquals("Joan Pere", formatName("  joan   PERE "));
		assertEquals("", formatName(""));
		assertEquals("", formatName("   "));
	}
}
