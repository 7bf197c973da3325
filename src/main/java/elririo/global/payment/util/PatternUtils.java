package elririo.global.payment.util;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression: phone numbers, ID numbers, e-mail addresses.
 */
public final class PatternUtils {

	/**
	 * No anchors needed: matchesPattern uses matches(), so the whole input must fit, and
	 * "123456789012345X" (15 digits and a letter) fails.
	 */
	private static final String ID_NUMBER_REGEX = "\\d{15}|\\d{17}[0-9Xx]";

	private static final String EMAIL_REGEX = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	private PatternUtils() {
	}

	/** True when the whole input matches the pattern; a missing pattern or input matches nothing. */
	public static boolean matchesPattern(String regex, String input) {
		if (regex == null || input == null) {
			return false;
		}
		return Pattern.compile(regex).matcher(input).matches();
	}

	/** True for an ID card number: 15 digits, or 17 digits and a digit or X. */
	public static boolean isValidInput(String idNumber) {
		return matchesPattern(ID_NUMBER_REGEX, idNumber);
	}

	public static boolean isEmail(String email) {
		return matchesPattern(EMAIL_REGEX, email);
	}
}
