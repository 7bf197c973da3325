/*
 * Has the same seven fields as the card reply record, but only the result and error message can be
 * read back, via getCode and getMessage; validation code, expiration time, terminal number, pack
 * id and MAC are set only.
 */
package elririo.global.payment.model;

public final class PaymentCustomerRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String termNo;
	private String validationCode;
	private String expirationTime;
	private String mac;

	public final String getCode(){return result;}
	/**
	 * The MAC is stored as given and not verified against the other fields.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final String getMessage(){return errMsg;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setTermNo(String _termNo_){this.termNo=_termNo_;}
	public final void setValidationCode(String _validationCode_){this.validationCode=_validationCode_;}
	public final void setExpirationTime(String _expirationTime_){this.expirationTime=_expirationTime_;}


}
