/*
 * Batch reply with an error message, interface code, return code and a raw item list;
 * getResultCode returns returnCode and getResultMessage returns errorMsg.
 */
package elririo.global.payment.model;

import java.util.ArrayList;

public final class PaymentBatchRecord{

	private String errorMsg;
	private String interfaceCode;
	private String returnCode;
	private ArrayList items;

	/**
	 * Returns the same untyped list reference passed to setItems, or null until it is set; element
	 * types are not checked here.
	 */
	public final ArrayList getCardItems(){return items;}
	public final void setErrorMsg(String _errorMsg_){this.errorMsg=_errorMsg_;}
	public final String getResultMessage(){return errorMsg;}
	public final void setItems(ArrayList _items_){this.items=_items_;}
	public final String getInterfaceCode(){return interfaceCode;}
	public final void setInterfaceCode(String _interfaceCode_){this.interfaceCode=_interfaceCode_;}
	public final String getResultCode(){return returnCode;}
	public final void setReturnCode(String _returnCode_){this.returnCode=_returnCode_;}


}
