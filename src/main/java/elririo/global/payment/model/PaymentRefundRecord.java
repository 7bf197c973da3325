package elririo.global.payment.model;

/**
 * Product price reply (catalogProductPriceQry): reply code and text, settlement and sale price,
 * store, terminal and description. The prices are strings that are stored without any check.
 */
public final class PaymentRefundRecord{

	private String respCode;
	private String respDesc;
	private String settPrice;
	private String salePrice;
	private String storeNo;
	private String terminalNo;
	private String desc;

	public final String getSettPrice(){return settPrice;}
	public final void setRespCode(String _respCode_){this.respCode=_respCode_;}
	public final String getReplyCode(){return respCode;}
	public final void setRespDesc(String _respDesc_){this.respDesc=_respDesc_;}
	public final String getSalePrice(){return salePrice;}
	public final void setSettPrice(String _settPrice_){this.settPrice=_settPrice_;}
	public final void setSalePrice(String _salePrice_){this.salePrice=_salePrice_;}
	public final void setStoreNo(String _storeNo_){this.storeNo=_storeNo_;}
	public final void setTerminalNo(String _terminalNo_){this.terminalNo=_terminalNo_;}
	public final void setDesc(String _desc_){this.desc=_desc_;}


}
