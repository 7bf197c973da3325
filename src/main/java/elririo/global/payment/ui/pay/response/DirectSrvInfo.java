/*
 * Result of the direct-server query, shaped like DirectAreaInfo and filled by DirectSrvInfoParser.
 * getItems returns the list given to setEntries, which holds AreaEntry objects. That list is null
 * when the reply had no gameSrv element.
 */
package elririo.global.payment.ui.pay.response;

import java.util.ArrayList;

public final class DirectSrvInfo {
	private String cardId;
	private ArrayList entries;
	private ArrayList items;
	private String priceId;
	private String respCode;
	private String respDisc;
	private String responseTime;

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setEntries(ArrayList entries) {
		this.entries = entries;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDisc() {
		return respDisc;
	}

	public ArrayList getItems() {
		return entries;
	}
	
	
}
