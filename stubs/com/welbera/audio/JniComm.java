package com.welbera.audio;

/*
 * Stand-in (stubs/, not app code) for the audio-jack card reader and its vendor native library
 * libAudioComm, which cannot be had here. In the app, JniComm is the library's second ("old")
 * native binding that AudioComm calls; here its methods are plain Java and play the reader: a
 * request frame (header 0xE1, command, 2-byte length, payload) is answered with a reply frame
 * (header, command, status, 2-byte length, payload), as the app's packets read them:
 *   0x03 handshake, 0x04 initialise (random key): empty payload;
 *   0x01 serial number: the reader's serial (8 bytes);
 *   0x02 read card: the swiped card's track 2 in ASCII, PAN 'D' expiry(YYMM) service code ...;
 *   any other command: status 0x01.
 * A test sets the card to swipe with swipe(pan, expiry); with answering false the reader sends
 * nothing back and every transfer fails with TIMEOUT, as with no reader plugged in. Under
 * Robolectric a test shadow binds AudioComm's own native methods to the same reader.
 */
public final class JniComm {

	/** What send() returns when the reader does not answer. */
	public static final int TIMEOUT = -3;

	/** Whether a reader is plugged in and answers. */
	public static volatile boolean answering = true;

	/** The reader's serial number. */
	public static volatile byte[] serial = { 0x20, 0x14, 0x05, 0x16, 0x00, 0x00, 0x12, 0x34 };

	private static volatile String track2 = "";
	private static byte[] reply;

	private JniComm() {
	}

	/** Sets the card the next reads return: its number and expiry date (YYMM). */
	public static void swipe(String pan, String expiry) {
		StringBuilder track = new StringBuilder(pan).append('D').append(expiry).append("101");
		while (track.length() < 37) {
			track.append('0');
		}
		track2 = track.toString();
	}

	static synchronized void stop() {
		reply = null;
	}

	static synchronized void freeAudio() {
		reply = null;
	}

	static void setAudio(Object audioTrack, Object audioRecord) {
	}

	static synchronized int send(byte[] request, int timeoutSeconds) {
		reply = null;
		if (!answering) {
			return TIMEOUT;
		}
		byte command = request[1];
		byte[] payload;
		int status = 0;
		if (command == 0x03 || command == 0x04) {
			payload = new byte[0];
		} else if (command == 0x01) {
			payload = serial;
		} else if (command == 0x02) {
			payload = track2.getBytes();
		} else {
			payload = new byte[0];
			status = 0x01;
		}
		reply = new byte[5 + payload.length];
		reply[0] = request[0];
		reply[1] = command;
		reply[2] = (byte) status;
		reply[3] = (byte) (payload.length >> 8);
		reply[4] = (byte) payload.length;
		System.arraycopy(payload, 0, reply, 5, payload.length);
		return 0;
	}

	static synchronized byte[] receive() {
		return reply;
	}
}
