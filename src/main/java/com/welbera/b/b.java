package com.welbera.b;

/**
 * Byte helpers for reader frames.
 */
public final class b {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private b() {
	}

	/** The bytes as hex text, two characters a byte. */
	public static String a(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte v : data) {
			// The mask matters because >> on a byte sign-extends, so 0xA5 would index -6 without
			// it; with it 0xA5 gives "A5".
			sb.append(HEX[(v >> 4) & 0x0F]).append(HEX[v & 0x0F]);
		}
		return sb.toString();
	}

	/** A big-endian 16-bit length from its high and low bytes. */
	public static int a(byte hi, byte lo) {
		// Masking each byte stops sign extension: hi 0x01, lo 0xFF gives 511, not -1.
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}
}
