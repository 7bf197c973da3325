/*
 * Result of the terminal card-type query, filled by TerminalCardTypeParser. Store and terminal
 * numbers are set but have no getters here.
 */
package elririo.global.payment.ui.pay.response;

import java.util.ArrayList;

public final class TerminalCardTypeInfo {
	/**
	 * Null when the reply has no terminalCardtypes element, and empty when that element has no
	 * CardType children.
	 */
	private ArrayList<CardType> cardTypes;
	private String respCode;
	private String respDisc;
	private String responseTime;
	private String storeNo;
	private String terminalNo;

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public TerminalCardTypeInfo() {
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public String getRespDisc() {
		return respDisc;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setCardTypes(ArrayList<CardType> cardTypes) {
		this.cardTypes = cardTypes;
	}

	public ArrayList<CardType> getCardTypes() {
		return cardTypes;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
}
