package elririo.global.payment.model;

/**
 * One trade of a card's trade list (VcnQueryTran Item) with a getter and setter for each. All are
 * free-form strings, so no format is enforced on time, amounts or status.
 */
public final class PaymentAddressRecord{

	private String appTime;
	private String orgDealFee;
	private String currName;
	private String dealFee;
	private String tradeName;
	private String balance;
	private String tradeStatus;
	private String merchantInfo;

	public final String getAppTime(){return appTime;}
	public final void setAppTime(String _appTime_){this.appTime=_appTime_;}
	public final String getOrgDealFee(){return orgDealFee;}
	public final void setOrgDealFee(String _orgDealFee_){this.orgDealFee=_orgDealFee_;}
	public final String getCurrName(){return currName;}
	public final void setCurrName(String _currName_){this.currName=_currName_;}
	public final String getDealFee(){return dealFee;}
	public final void setDealFee(String _dealFee_){this.dealFee=_dealFee_;}
	public final String getTradeName(){return tradeName;}
	public final void setTradeName(String _tradeName_){this.tradeName=_tradeName_;}
	public final String getBalance(){return balance;}
	public final void setBalance(String _balance_){this.balance=_balance_;}
	public final String getTradeStatus(){return tradeStatus;}
	public final void setTradeStatus(String _tradeStatus_){this.tradeStatus=_tradeStatus_;}
	public final String getMerchantInfo(){return merchantInfo;}
	public final void setMerchantInfo(String _merchantInfo_){this.merchantInfo=_merchantInfo_;}


}
