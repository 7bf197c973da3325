/*
 * Result of the direct-area query, filled by DirectAreaInfoParser with response code, description,
 * ids, time and a list of AreaEntry objects.
 */
package elririo.global.payment.ui.pay.response;

import java.util.ArrayList;

public final class DirectAreaInfo {
	private String cardId;
	/**
	 * Null when the reply has no gameArea element, and empty when gameArea has no entry children.
	 */
	private ArrayList entries;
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

	public ArrayList getEntries() {
		return entries;
	}
}
