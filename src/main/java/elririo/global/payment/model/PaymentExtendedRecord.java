package elririo.global.payment.model;

/**
 * Account query reply (QryAcctResult): result, account id, holder and contact fields as
 * independent strings. Nothing here checks that they belong together.
 */
public final class PaymentExtendedRecord{

	private String packId;
	private String result;
	private String account;
	private String acctId;
	private String userName;
	private String userNo;
	private String email;
	private String mobile;
	private String qq;
	private String errMsg;
	private String respTime;

	public final String getAccountName(){return userName;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setUserName(String _userName_){this.userName=_userName_;}
	public final void setAccount(String _account_){this.account=_account_;}
	/**
	 * The account id (card number) comes back as the same text it was given; no check is done.
	 */
	public final String getCardNo(){return acctId;}
	public final void setAcctId(String _acctId_){this.acctId=_acctId_;}
	public final String getResultCode(){return result;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setUserNo(String _userNo_){this.userNo=_userNo_;}
	public final void setEmail(String _email_){this.email=_email_;}
	public final void setMobile(String _mobile_){this.mobile=_mobile_;}
	public final void setQq(String _qq_){this.qq=_qq_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setRespTime(String _respTime_){this.respTime=_respTime_;}


}
