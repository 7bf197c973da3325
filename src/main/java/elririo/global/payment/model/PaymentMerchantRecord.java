/*
 * Reply record whose result and error message are read through getCode and getMessage; pack id and
 * MAC are set only, and the MAC is kept as given without any check.
 */
package elririo.global.payment.model;

public final class PaymentMerchantRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String mac;

	public final String getCode(){return result;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final String getMessage(){return errMsg;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setMac(String _mac_){this.mac=_mac_;}


}
