/*
 * Sets header 0xE1 and command 0x01 with no payload, so the request is four bytes long.
 */
package elririo.global.payment.packet;

public abstract class StatusPacket extends CommandPacket {

	public StatusPacket() {
		this.header = (byte) 0xE1;
		this.command = 0x01;
		this.payload = null;
	}

}
