/*
 * Paged list reply: the result, error message and item list can be read back, while page and
 * record totals, pack id and MAC are set only.
 */
package elririo.global.payment.model;

import java.util.List;

public final class PaymentListRecord{

	private String totalPages;
	private String errMsg;
	private String mac;
	private String packId;
	private String totalRecords;
	private List items;
	private String result;

	public final String getErrMsg(){return errMsg;}
	public final void setTotalPages(String _totalPages_){this.totalPages=_totalPages_;}
	public final void setItems(List _items_){this.items=_items_;}
	/**
	 * Returns the untyped list passed to setItems, null until set; the paging totals stay strings
	 * and are not compared with its size.
	 */
	public final List getRecords(){return items;}
	public final String getResultCode(){return result;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	/**
	 * The MAC is stored as given and not checked.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final void setTotalRecords(String _totalRecords_){this.totalRecords=_totalRecords_;}
	public final void setResult(String _result_){this.result=_result_;}


}
