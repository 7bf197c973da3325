package elririo.global.payment.packet;

import com.welbera.audio.AudioCallback;
import com.welbera.b.b;
import com.welbera.log.TagLogger;

/**
 * Frames are sent as header, command, 2-byte length, payload. Replies are header, command, status,
 * 2-byte length, payload.
 */
public abstract class CommandPacket implements AudioCallback {

	protected static final TagLogger log = new TagLogger(
			CommandPacket.class.getSimpleName(), true);

	protected byte header;
	protected byte command;
	protected byte[] payload;

	@Override
	public final void onData(byte[] data) {
		boolean valid = true;

		// A reply needs 5 header bytes and exactly the declared payload length; otherwise -1 is
		// reported.
		if (data == null || data.length < 5) {
			valid = false;
		} else {
			int length = b.a(data[3], data[4]);
			if (length + 5 != data.length) {
				valid = false;
			}
		}

		if (!valid) {
			// size error
			onErrorCode(-1);
		} else if (data[0] != this.header || data[1] != this.command) {
			// hdr or cmd error
			onErrorCode(-2);
		} else {
			// The status byte is masked so that values 0x80-0xFF come out as 128-255, never
			// negative, and cannot collide with -1 and -2.
			int errorCode = data[2] & 0x00FF;
			if (errorCode != 0) {
				// error code
				onErrorCode(errorCode);
			} else {
				int length = b.a(data[3], data[4]);
				// An empty payload is delivered as null, not as a zero-length array.
				if (length == 0) {
					onDataReceived(null);
				} else {
					byte[] realData = new byte[length];
					System.arraycopy(data, 5, realData, 0, realData.length);
					onDataReceived(realData);
				}
			}
		}
	}

	/**
	 * When receive error code, this function will call me to tell you
	 * @param code error code
	 */
	public abstract void onErrorCode(int code);

	/**
	 * Send the data received by my packet
	 * @param data the data send from me
	 */
	public abstract void onDataReceived(byte[] data);

	@Override
	public final void onError(int errorCode) {
		onErrorCode(errorCode);
	}

	@Override
	public final byte[] getRequest() {
		byte[] buf;
		// With no payload the frame is 4 bytes with length 0.
		if (payload == null) {
			buf = new byte[4];
		} else {
			buf = new byte[4 + payload.length];
		}

		buf[0] = this.header;
		buf[1] = this.command;
		if (payload == null) {
			buf[2] = 0;
			buf[3] = 0;
		} else {
			// Length is big-endian in 16 bits, so payloads over 65535 bytes wrap; 300 bytes gives
			// 0x01, 0x2C.
			buf[2] = (byte) ((payload.length & 0xFF00) >> 8);
			buf[3] = (byte) (payload.length & 0x00FF);
			System.arraycopy(payload, 0, buf, 4, payload.length);
		}
		return buf;
	}
}
