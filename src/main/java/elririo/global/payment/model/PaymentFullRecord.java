package elririo.global.payment.model;

/**
 * Flat reply record of the account query (AccQueryResult): result, account, balances and contact
 * fields, all as plain strings. Nothing here validates them or ties the MAC to the other fields.
 * Pack id, error message, card and account ids, registration time, user name, the withdraw freeze,
 * contact fields and the MAC can be set but not read back through this class. The reply carries
 * no coupon count (reads back null); the account status is the card's level (LayoutId, 03..11),
 * which the main screen shows as the card face.
 */
public final class PaymentFullRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String cardNo;
	private String acctId;
	private String regTime;
	private String userName;
	private String balance;
	private String freezeFee;
	private String freezeFeeAll;
	private String freezeFeeWithdraw;
	private String creditFee;
	private String jiFenBalance;
	private String mobNo;
	private String email;
	private String qq;
	private String realnameFlag;
	private String mac;
	private String couponCount;
	private String accountStatus;

	public final String getResultCode(){return result;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setCardNo(String _cardNo_){this.cardNo=_cardNo_;}
	public final void setAcctId(String _acctId_){this.acctId=_acctId_;}
	public final void setRegTime(String _regTime_){this.regTime=_regTime_;}
	public final void setUserName(String _userName_){this.userName=_userName_;}
	public final String getTotalAmount(){return balance;}
	public final void setBalance(String _balance_){this.balance=_balance_;}
	public final String getFrozenAmount(){return freezeFee;}
	public final void setFreezeFee(String _freezeFee_){this.freezeFee=_freezeFee_;}
	public final void setFreezeFeeAll(String _freezeFeeAll_){this.freezeFeeAll=_freezeFeeAll_;}
	public final void setFreezeFeeWithdraw(String _freezeFeeWithdraw_){this.freezeFeeWithdraw=_freezeFeeWithdraw_;}
	public final String getCouponAmount(){return creditFee;}
	public final void setCreditFee(String _creditFee_){this.creditFee=_creditFee_;}
	public final String getPointAmount(){return jiFenBalance;}
	public final void setJiFenBalance(String _jiFenBalance_){this.jiFenBalance=_jiFenBalance_;}
	public final void setMobNo(String _mobNo_){this.mobNo=_mobNo_;}
	public final void setEmail(String _email_){this.email=_email_;}
	public final void setQq(String _qq_){this.qq=_qq_;}
	public final String getCertificationStatus(){return realnameFlag;}
	public final void setRealnameFlag(String _realnameFlag_){this.realnameFlag=_realnameFlag_;}
	/**
	 * The MAC is stored as given; it is not computed or checked against the other fields here.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final String getCouponCount(){return couponCount;}
	public final String getAccountStatus(){return accountStatus;}
	public final void setAccountStatus(String _accountStatus_){this.accountStatus=_accountStatus_;}


}
