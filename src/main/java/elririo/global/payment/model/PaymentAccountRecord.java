/*
 * Holds one reply as plain strings with a setter for each field, but only the result code, the
 * error message and the request reference number can be read back.
 */
package elririo.global.payment.model;

public final class PaymentAccountRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String termNo;
	private String mobNo;
	private String reqRefNo;

	public final String getReqRefNo(){return reqRefNo;}
	public final void setMobNo(String _mobNo_){this.mobNo=_mobNo_;}
	/**
	 * getCode returns the result field, so callers read the reply code under this name and not as
	 * getResult.
	 */
	public final String getCode(){return result;}
	public final void setReqRefNo(String _reqRefNo_){this.reqRefNo=_reqRefNo_;}
	public final String getMessage(){return errMsg;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setTermNo(String _termNo_){this.termNo=_termNo_;}


}
