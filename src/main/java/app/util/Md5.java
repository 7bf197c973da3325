/*
 * Computes MD5 digests of strings in two ways: a hand-written implementation with per-instance
 * chaining state, bit count and 64-byte buffer, and a static md5 helper backed by MessageDigest.
 * An instance must go through init, update and finish in that order; update runs transform on each
 * full block, and finish adds padding and the length so digest holds the 16 result bytes. digest
 * and md5Hex each build a fresh instance, so no chaining state is shared between calls.
 */
package app.util;

import elririo.global.payment.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * <span style="color:#f33;">Message-Digest 信息摘要算法</span><br>
 */
public final class Md5 {

    /**
     * Four chaining words; only the low 32 bits of each matter, since encodeLongs writes just
     * their four low bytes.
     */
    private long[] state = new long[4];

    /**
     * Message length in bits: count[0] holds the running total and count[1] takes the carries, and
     * finish writes the low 32 bits of each as the 8-byte length field.
     */
    private long[] count = new long[2];

    private byte[] buffer = new byte[64];

    static final byte[] PADDING;

    private byte[] digest = new byte[16];

    public String hexDigest;

    static {
        // Padding begins with a single 1 bit (0x80) followed by zeros; finish feeds a prefix of
        // this array.
        PADDING = new byte[64];
        PADDING[0] = (byte) 0x80;
    }

    public Md5() {
        init();
    }

    /**
     * Resets the bit count and loads the standard MD5 starting values.
     */
    private void init() {
        count[0] = 0;
        count[1] = 0;
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    /**
     * Round-three step: r1 is the word being replaced, t1 the message word, t2 the rotate amount
     * and t3 the constant; the mixed sum is rotated left by t2 and added to r2.
     */
    private static long roundH(long r1, long r2, long r3, long r4,
                               long t1, long t2, long t3) {
        long result = (r2 ^ r3 ^ r4) + t1 + t3 + r1;
        // The int casts keep the rotation inside 32 bits; sign extension may leave junk in the
        // upper half of the long, but later steps only add, combine bitwise or truncate, so it
        // never reaches the low 32 bits.
        return r2 + ((int) result >>> (int) (32 - t2) | (int) result << (int) t2);
    }

    private static long roundG(long r1, long r2, long r3, long r4,
                               long t1, long t2, long t3) {
        // Round-two selector: takes bits of r2 where r4 is set and bits of r3 where r4 is clear.
        long result =
                ((r2 & r4) | ((0xFFFFFFFF ^ r4) & r3)) + t1 + t3 + r1;
        return r2 + ((int) result >>> (int) (32 - t2) | (int) result << (int) t2);
    }

    private static long roundF(long r1, long r2, long r3, long r4,
                               long t1, long t2, long t3) {
        // Round-one selector: takes bits of r3 where r2 is set and bits of r4 where r2 is clear.
        long result =
                ((r2 & r3) | ((0xFFFFFFFF ^ r2) & r4)) + t1 + t3 + r1;
        return r2 + ((int) result >>> (int) (32 - t2) | (int) result << (int) t2);
    }

    private static long roundI(long r1, long r2, long r3, long r4,
                               long t1, long t2, long t3) {
        long result =
                ((r2 | (0xFFFFFFFF ^ r4)) ^ r3) + t1 + t3 + r1;
        return r2 + ((int) result >>> (int) (32 - t2) | (int) result << (int) t2);
    }

    public static String byteToHex(byte b) {
        char Digit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char[] ob = new char[]{Digit[(b >>> 4) & 0X0F], Digit[b & 0X0F]};
        String s = new String(ob);
        return s;
    }

    /**
     * Returns 32 uppercase hex characters of the MD5 of data encoded in charset, or null when any
     * exception is raised on the way.
     */
    public static String md5(String data, String charset) {
        String output = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] inputData = null;
            try {
                inputData = data.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                DeviceUtil.reportSilently();
            }
            md.update(inputData);
            byte[] bytes = md.digest();
            output = HexUtils.toHex(bytes);
            while (output.length() < 32) {
                output = "0" + output;
            }
        } catch (final Exception e) {
            DeviceUtil.reportSilently();
        }
        return output;
    }

    /**
     * Processes one 64-byte block in four rounds of sixteen steps, each step replacing one of a,
     * b, c, d in rotating order, then adds the results into state, chaining this block to all
     * earlier ones.
     */
    private void transform(byte[] block) {
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long[] x = new long[16];
        int j = 0;
        for (int i = 0; i < 64; i += 4) {
            // Words are little-endian, so bytes 01 02 03 04 give x = 0x04030201; toUnsigned stops
            // negative bytes from sign-extending into the higher bits.
            x[j] = toUnsigned(block[i])
                    | (toUnsigned(block[i + 1])) << 8
                    | (toUnsigned(block[i + 2])) << 16
                    | (toUnsigned(block[i + 3])) << 24;
            ++j;
        }
        // Round 1
        a = roundF(a, b, c, d, x[0], 7, 0xd76aa478L);  // 1
        d = roundF(d, a, b, c, x[1], 12, 0xe8c7b756L);  // 2
        c = roundF(c, d, a, b, x[2], 17, 0x242070dbL);  // 3
        b = roundF(b, c, d, a, x[3], 22, 0xc1bdceeeL);  // 4
        a = roundF(a, b, c, d, x[4], 7, 0xf57c0fafL);  // 5
        d = roundF(d, a, b, c, x[5], 12, 0x4787c62aL);  // 6
        c = roundF(c, d, a, b, x[6], 17, 0xa8304613L);  // 7
        b = roundF(b, c, d, a, x[7], 22, 0xfd469501L);  // 8
        a = roundF(a, b, c, d, x[8], 7, 0x698098d8L);  // 9
        d = roundF(d, a, b, c, x[9], 12, 0x8b44f7afL);  // 10
        c = roundF(c, d, a, b, x[10], 17, 0xffff5bb1L);  // 11
        b = roundF(b, c, d, a, x[11], 22, 0x895cd7beL);  // 12
        a = roundF(a, b, c, d, x[12], 7, 0x6b901122L);  // 13
        d = roundF(d, a, b, c, x[13], 12, 0xfd987193L);  // 14
        c = roundF(c, d, a, b, x[14], 17, 0xa679438eL);  // 15
        b = roundF(b, c, d, a, x[15], 22, 0x49b40821L);  // 16
        // Round 2
        a = roundG(a, b, c, d, x[1], 5, 0xf61e2562L);  // 17
        d = roundG(d, a, b, c, x[6], 9, 0xc040b340L);  // 18
        c = roundG(c, d, a, b, x[11], 14, 0x265e5a51L);  // 19
        b = roundG(b, c, d, a, x[0], 20, 0xe9b6c7aaL);  // 20
        a = roundG(a, b, c, d, x[5], 5, 0xd62f105dL);  // 21
        d = roundG(d, a, b, c, x[10], 9, 0x02441453L);  // 22
        c = roundG(c, d, a, b, x[15], 14, 0xd8a1e681L);  // 23
        b = roundG(b, c, d, a, x[4], 20, 0xe7d3fbc8L);  // 24
        a = roundG(a, b, c, d, x[9], 5, 0x21e1cde6L);  // 25
        d = roundG(d, a, b, c, x[14], 9, 0xc33707d6L);  // 26
        c = roundG(c, d, a, b, x[3], 14, 0xf4d50d87L);  // 27
        b = roundG(b, c, d, a, x[8], 20, 0x455a14edL);  // 28
        a = roundG(a, b, c, d, x[13], 5, 0xa9e3e905L);  // 29
        d = roundG(d, a, b, c, x[2], 9, 0xfcefa3f8L);  // 30
        c = roundG(c, d, a, b, x[7], 14, 0x676f02d9L);  // 31
        b = roundG(b, c, d, a, x[12], 20, 0x8d2a4c8aL);  // 32
        // Round 3
        a = roundH(a, b, c, d, x[5], 4, 0xfffa3942L);  // 33
        d = roundH(d, a, b, c, x[8], 11, 0x8771f681L);  // 34
        c = roundH(c, d, a, b, x[11], 16, 0x6d9d6122L);  // 35
        b = roundH(b, c, d, a, x[14], 23, 0xfde5380cL);  // 36
        a = roundH(a, b, c, d, x[1], 4, 0xa4beea44L);  // 37
        d = roundH(d, a, b, c, x[4], 11, 0x4bdecfa9L);  // 38
        c = roundH(c, d, a, b, x[7], 16, 0xf6bb4b60L);  // 39
        b = roundH(b, c, d, a, x[10], 23, 0xbebfbc70L);  // 40
        a = roundH(a, b, c, d, x[13], 4, 0x289b7ec6L);  // 41
        d = roundH(d, a, b, c, x[0], 11, 0xeaa127faL);  // 42
        c = roundH(c, d, a, b, x[3], 16, 0xd4ef3085L);  // 43
        b = roundH(b, c, d, a, x[6], 23, 0x04881d05L);  // 44
        a = roundH(a, b, c, d, x[9], 4, 0xd9d4d039L);  // 45
        d = roundH(d, a, b, c, x[12], 11, 0xe6db99e5L);  // 46
        c = roundH(c, d, a, b, x[15], 16, 0x1fa27cf8L);  // 47
        b = roundH(b, c, d, a, x[2], 23, 0xc4ac5665L);  // 48
        // Round 4
        a = roundI(a, b, c, d, x[0], 6, 0xf4292244L);  // 49
        d = roundI(d, a, b, c, x[7], 10, 0x432aff97L);  // 50
        c = roundI(c, d, a, b, x[14], 15, 0xab9423a7L);  // 51
        b = roundI(b, c, d, a, x[5], 21, 0xfc93a039L);  // 52
        a = roundI(a, b, c, d, x[12], 6, 0x655b59c3L);  // 53
        d = roundI(d, a, b, c, x[3], 10, 0x8f0ccc92L);  // 54
        c = roundI(c, d, a, b, x[10], 15, 0xffeff47dL);  // 55
        b = roundI(b, c, d, a, x[1], 21, 0x85845dd1L);  // 56
        a = roundI(a, b, c, d, x[8], 6, 0x6fa87e4fL);  // 57
        d = roundI(d, a, b, c, x[15], 10, 0xfe2ce6e0L);  // 58
        c = roundI(c, d, a, b, x[6], 15, 0xa3014314L);  // 59
        b = roundI(b, c, d, a, x[13], 21, 0x4e0811a1L);  // 60
        a = roundI(a, b, c, d, x[4], 6, 0xf7537e82L);  // 61
        d = roundI(d, a, b, c, x[11], 10, 0xbd3af235L);  // 62
        c = roundI(c, d, a, b, x[2], 15, 0x2ad7d2bbL);  // 63
        b = roundI(b, c, d, a, x[9], 21, 0xeb86d391L);  // 64
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    private void update(byte[] input, int length) {
        byte[] block = new byte[64];
        // Byte offset already used in buffer, taken before the count grows; after 70 bytes it is
        // 70 mod 64 = 6.
        int index = (int) (count[0] >>> 3) & 0x3f;
        if ((count[0] += length << 3) < (length << 3)) {
            count[1]++;
        }
        count[1] += (length >>> 29);
        int partLen = 64 - index;
        int i;
        // Enough input to complete the buffered block: fill it, transform it, then transform whole
        // blocks straight from input. For index 10 and length 100, partLen is 54, the loop does
        // not run and the last 46 bytes go to buffer[0].
        if (length >= partLen) {
            copy(buffer, input, index, (int) 0, partLen);
            transform(buffer);
            for (i = partLen; i + 63 < length; i += 64) {
                copy(
                        block,
                        input,
                        (int) 0,
                        i,
                        64);
                transform(block);
            }
            index = 0;
        } else {
            i = 0;
        }
        copy(
                buffer,
                input,
                index,
                i,
                length - i);
    }

    private static void copy(byte[] output, byte[] input, int outpos, int inpos, int len) {
        int i;
        for (i = 0; i < len; i++) {
            output[outpos + i] = input[inpos + i];
        }
    }

    /**
     * Writes each long as four little-endian bytes, low 32 bits only; len is the output byte
     * count, so len/4 longs are read.
     */
    private static void encodeLongs(byte[] output, long[] input, int len) {
        int i, j;
        for (i = 0, j = 0; j < len; i++, j += 4) {
            output[j] = (byte) (input[i] & 0xffL);
            output[j + 1] = (byte) ((input[i] >>> 8) & 0xffL);
            output[j + 2] = (byte) ((input[i] >>> 16) & 0xffL);
            output[j + 3] = (byte) ((input[i] >>> 24) & 0xffL);
        }
    }

    /**
     * <span style="color:#f33;">计算字符串的MD5摘要</span> <br>
     *
     * @param s 要计算摘要的字符串
     * @return 摘要字节码
     */
    public static byte[] digest(String s) {
        Md5 md5 = new Md5();
        md5.init();
        // getBytes without a charset uses the platform default, so non-ASCII text can hash
        // differently across platforms.
        byte[] bytes = s.getBytes();
        md5.update(bytes, bytes.length);
        md5.finish();
        return md5.digest;
    }

    private static long toUnsigned(byte signed) {
        int i = (int) signed;
        return (i < 0) ? (i & 0xFF) : i;
    }

    /**
     * <span style="color:#f33;">计算某个字符串信息的MD5值</span> <br>
     *
     * @param content 某个字符串信息
     * @return 小写十六进制的MD5字符串
     */
    public static String md5Hex(String content) {
        Md5 md5 = new Md5();
        md5.init();
        byte[] bytes = content.getBytes();
        md5.update(bytes, bytes.length);
        md5.finish();
        // byteToHex yields uppercase digits, so the string is lowercased before it is returned;
        // finish must already have filled digest.
        md5.hexDigest = "";
        for (int i = 0; i < 16; i++) {
            md5.hexDigest += byteToHex(md5.digest[i]);
        }
        return md5.hexDigest.toLowerCase();
    }

    private void finish() {
        byte[] bits = new byte[8];
        // The length is encoded before padding because the padding and length updates below also
        // raise count.
        encodeLongs(bits, count, 8);
        int index = (int) (count[0] >>> 3) & 0x3f;
        // Pads so the data ends 8 bytes short of a block boundary: with 3 bytes buffered padLen is
        // 53 (3 + 53 + 8 = 64, one block); with 60 buffered it is 60 (60 + 60 + 8 = 128, two
        // blocks).
        int padLen = (index < 56) ? (56 - index) : (120 - index);
        update(PADDING, padLen);
        update(bits, 8);
        encodeLongs(digest, state, 16);
    }
}
