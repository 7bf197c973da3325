/*
 * Sets header 0xE1 and command 0x04. The payload is one 0x01 byte followed by a copy of msrData,
 * so its length is msrData.length + 1.
 */
package elririo.global.payment.packet;

public abstract class DataPacket extends CommandPacket {
	
	public DataPacket(byte[] msrData) {
		this.header = (byte) 0xE1;
		this.command = 0x04;
		this.payload = new byte[msrData.length + 1];
		this.payload[0] = (byte) 0x01;
		System.arraycopy(msrData, 0, payload, 1, msrData.length);
	}

}
