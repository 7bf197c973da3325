package elririo.global.payment.util;

import app.util.AmountUtils;
import elririo.global.payment.ui.BaseActivity;

/**
 * Text helpers for card numbers, mobile numbers and amounts shown on the screens.
 */
public final class CardTextUtil {

	private CardTextUtil() {
	}

	/** Empty means null or zero length. */
	public static boolean isEmpty(String string) {
		// Whitespace counts as content, so " " is not empty.
		return string == null || string.length() == 0;
	}

	public static boolean isNotEmpty(String string) {
		return !isEmpty(string);
	}

	/** Card number in groups of four, as BaseActivity.formatCardNumber. */
	public static String formatCardNumber(String cardNumber) {
		return BaseActivity.formatCardNumber(cardNumber);
	}

	/** Number with its middle hidden, as BaseActivity.maskCardNo. */
	public static String maskCardNumber(String number) {
		// Null is returned as-is, before maskCardNo sees it.
		if (number == null) {
			return null;
		}
		return BaseActivity.maskCardNo(number);
	}

	/** Mobile number with the middle four digits hidden, e.g. 138****5678. */
	public static String maskMobile(String mobile) {
		// Shorter numbers come back unmasked. Longer ones keep everything from index 7, so
		// 13812345678 gives 138****5678.
		if (mobile == null || mobile.length() < 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	/** Amount in yuan to fen (cents), as AmountUtils.toCents. */
	public static String toFen(String amount) {
		return AmountUtils.toCents(amount);
	}
}
