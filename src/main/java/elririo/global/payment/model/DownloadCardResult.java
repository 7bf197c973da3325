package elririo.global.payment.model;

import elririo.global.payment.ui.pay.response.CardTypeList;

import java.util.ArrayList;

/**
 * Reply of getDownLoadCard (parse.DownloadCardParser): header values, the card data list and the print format.
 */
public final class DownloadCardResult {

	private String respCode;
	private String respDisc;
	private String amount;
	private String storeNo;
	private String terminalNo;
	private String cardId;
	private String priceId;
	private String downCount;
	private String storeBalance;
	private String responseTime;
	private String downBatchNo;
	private String todayBalance;
	private String systemId;
	private CardTypeList cardTypeList;
	private ArrayList<PaymentTextFields> printFormats;

	/**
	 * Several getter names differ from the fields: getPayAmount reads amount, getTradeTime
	 * responseTime, getTradeNo downBatchNo, getBody cardTypeList.
	 */
	public final String getRespCode() {
		return respCode;
	}

	public final void setRespCode(String s) {
		respCode = s;
	}

	public final String getRespDisc() {
		return respDisc;
	}

	public final void setRespDisc(String s) {
		respDisc = s;
	}

	public final String getPayAmount() {
		return amount;
	}

	public final void setAmount(String s) {
		amount = s;
	}

	/**
	 * storeNo, terminalNo, cardId, priceId, downCount, storeBalance, todayBalance and systemId
	 * have setters only in this class.
	 */
	public final void setStoreNo(String s) {
		storeNo = s;
	}

	public final void setTerminalNo(String s) {
		terminalNo = s;
	}

	public final void setCardId(String s) {
		cardId = s;
	}

	public final void setPriceId(String s) {
		priceId = s;
	}

	public final void setDownCount(String s) {
		downCount = s;
	}

	public final void setStoreBalance(String s) {
		storeBalance = s;
	}

	public final String getTradeTime() {
		return responseTime;
	}

	public final void setResponseTime(String s) {
		responseTime = s;
	}

	public final String getTradeNo() {
		return downBatchNo;
	}

	public final void setDownBatchNo(String s) {
		downBatchNo = s;
	}

	public final void setTodayBalance(String s) {
		todayBalance = s;
	}

	public final void setSystemId(String s) {
		systemId = s;
	}

	/**
	 * Null until setCardTypeList is called.
	 */
	public final CardTypeList getBody() {
		return cardTypeList;
	}

	public final void setCardTypeList(CardTypeList s) {
		cardTypeList = s;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show in this result. Null
	 * until setPrintFormats is called.
	 */
	public final ArrayList<PaymentTextFields> getPrintFormats() {
		return printFormats;
	}

	public final void setPrintFormats(ArrayList<PaymentTextFields> s) {
		printFormats = s;
	}

}
