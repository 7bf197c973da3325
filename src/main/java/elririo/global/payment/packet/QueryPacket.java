/*
 * Sets header 0xE1 and command 0x02, with a one-byte payload of 0x02.
 */
package elririo.global.payment.packet;

public abstract class QueryPacket extends CommandPacket {
	
	public QueryPacket() {
		this.header = (byte) 0xE1;
		this.command = 0x02;
		this.payload = new byte[1];
		this.payload[0] = (byte) 0x02;
	}

}
