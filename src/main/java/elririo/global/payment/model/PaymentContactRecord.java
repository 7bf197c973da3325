/*
 * Reply record whose result and error message are read through getRespCode and getRespMsg; pack id
 * and MAC are set only.
 */
package elririo.global.payment.model;

public final class PaymentContactRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String mac;

	public final String getRespCode(){return result;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final String getRespMsg(){return errMsg;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	/**
	 * The MAC is kept as given and never checked here.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}


}
