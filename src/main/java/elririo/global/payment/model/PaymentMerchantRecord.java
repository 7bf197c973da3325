package elririo.global.payment.model;

/**
 * Merchant identity in which the id and region are write-only and the name and code can be read.
 */
public final class PaymentMerchantRecord{

	private String merchantId;
	private String merchantName;
	private String merchantCode;
	private String region;

	public final String getMerchantName(){return merchantName;}
	public final void setMerchantId(String _merchantId_){this.merchantId=_merchantId_;}
	public final String getMerchantCode(){return merchantCode;}
	public final void setMerchantName(String _merchantName_){this.merchantName=_merchantName_;}
	public final void setMerchantCode(String _merchantCode_){this.merchantCode=_merchantCode_;}
	public final void setRegion(String _region_){this.region=_region_;}


}
