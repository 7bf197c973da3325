package elririo.global.payment.util;

import android.util.Base64;

/**
 * Base64 text of bytes, as sent in the memo and signature fields.
 */
public final class HashUtil {

	private HashUtil() {
	}

	public static String base64Encode(byte[] data) {
		// NO_WRAP keeps the output on one line, with no line breaks inside a field.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
