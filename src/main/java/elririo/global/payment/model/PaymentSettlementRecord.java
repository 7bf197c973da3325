/*
 * Reply record with a status field; the status and the error message can be read back, via
 * getStatus and getMessage, while result, pack id, terminal number and MAC are set only.
 */
package elririo.global.payment.model;

public final class PaymentSettlementRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String termNo;
	private String status;
	private String mac;

	public final String getStatus(){return status;}
	public final void setTermNo(String _termNo_){this.termNo=_termNo_;}
	/**
	 * The MAC is stored as given and not checked.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final String getMessage(){return errMsg;}


}
