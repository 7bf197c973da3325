package elririo.global.payment.util;

import app.util.HexUtils;

import java.security.MessageDigest;

/**
 * SHA-256 signing of pay-gateway requests (the MD5 helpers are in app.util.Md5).
 */
public final class DigestUtil {

	private DigestUtil() {
	}

	/** SHA-256 of the text in the given charset, as upper-case hex (callers lower-case it). */
	public static String sha256(String data, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// A null text, an unknown charset or a missing algorithm gives null, so callers must
			// check the result.
			return HexUtils.toHex(md.digest(data.getBytes(charset)));
		} catch (Exception e) {
			DeviceUtil.reportSilently();
			return null;
		}
	}
}
