/*
 * Reply record of pack id, result, error message, terminal number and MAC; getCode returns the
 * result and getMessage the error message.
 */
package elririo.global.payment.model;

public final class PaymentReceiptRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String termNo;
	private String mac;

	public final String getCode(){return result;}
	public final void setTermNo(String _termNo_){this.termNo=_termNo_;}
	/**
	 * The MAC is stored as given and not checked here.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final String getMessage(){return errMsg;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}


}
