package elririo.global.payment.util;

/**
 * Checks on amounts typed by the user.
 */
public final class AmountValidator {

	private AmountValidator() {
	}

	/** True for a plain number with no more than two decimals, e.g. "12", "12.5", "12.50". */
	public static boolean hasAtMostTwoDecimals(String amount) {
		return amount != null && amount.matches("\\d+(\\.\\d{0,2})?");
	}

	/** True for text that parses as a number greater than 0; false for "." or other non-numbers. */
	public static boolean isPositive(String amount) {
		try {
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
