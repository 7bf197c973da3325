package com.sina.weibo.sdk.util;

import java.security.MessageDigest;

/**
 * Turns an app's signing certificate into the lower-case hex MD5 text the Weibo SDK compares.
 */
public final class SignatureEncoder {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private SignatureEncoder() {
    }

    public static String encode(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            // Two hex characters per byte: the 16-byte MD5 digest gives 32 characters.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift drops the sign bits, e.g. byte -91 (0xA5) gives 'a' then
                // '5'.
                sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception returns null, so callers must handle a null result.
            return null;
        }
    }
}
