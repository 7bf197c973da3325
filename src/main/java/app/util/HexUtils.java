/*
 * Converts between byte arrays and hexadecimal text: toHex writes two uppercase digits per byte,
 * and fromHex reads upper- or lowercase digits back into bytes.
 */
package app.util;

/**
 * 16进制转换工具
 */
public final class HexUtils {

    /**
     * Hexadecimal digits.
     */
    private static final char[] EncodingTable = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f'
    };

    /**
     * Each byte becomes its high digit then its low digit, so the result is always twice the array
     * length; a byte of -1 (0xFF) gives "FF".
     */
    public static String toHex(byte buffer[]) {
        int start = 0;
        int end = buffer.length;
        int slen = 2 * buffer.length;
        StringBuffer hexBuffer = new StringBuffer(slen);
        for (int i = start, e = end + start; i < e; i++) {
            byte b = buffer[i];
            char c = EncodingTable[(b & 0xf0) >> 4];
            char c2 = EncodingTable[b & 0x0f];
            hexBuffer.append(c);
            hexBuffer.append(c2);
        }
        return hexBuffer.toString().toUpperCase().toUpperCase();
    }

    /**
     * <span style="color:#f33;">16进制转字节码的工具类</span> <br>
     *
     * @param s 十六进制字符串
     * @return 转换后的字节数组
     */
    public static byte[] fromHex(final String s) {
        final int srclen = s.length();
        final int len = (srclen+1)/2;
        final byte[] dst = new byte[len];
        // esc marks that the next digit is a high nibble; for an odd length it starts false, so
        // the first digit alone forms a byte, as in "abc" giving 0x0A, 0xBC.
        boolean esc = srclen % 2 == 0;
        byte nibble = 0;
        int next = 0;
        int index = 0;
        while (next < srclen) {
            final int digit = s.charAt(next++);
            final int value;
            if (digit >= '0' && digit <= '9') {
                value = digit - '0';
            } else if (digit >= 'A' && digit <= 'F') {
                value = 10 + digit - 'A';
            } else if (digit >= 'a' && digit <= 'f') {
                value = 10 + digit - 'a';
            } else {
                // Any character outside 0-9, A-F and a-f stops the parse with this exception.
                throw new NumberFormatException("Invalid hex digit '" +
                        (char) digit + "'.");
            }
            if (esc) {
                nibble = (byte) (value << 4);
            } else {
                dst[index++] = (byte) (nibble + ((byte) value));
            }
            esc = !esc;
        }
        return dst;
    }
}
