/*
 * Holds one card-type entry from the terminal card-type reply. TerminalCardTypeParser fills each
 * field from the same-named child of a CardType element. All values, statPrice included, are kept
 * as the strings read, so any numeric use must parse them first.
 */
package elririo.global.payment.ui.pay.response;

public final class CardType {
	private String cardId;
	private String cardName;
	private String helpInfo;
	private String priceId;
	private String priceName;
	/**
	 * printName and typeName are set by the parser, but this class offers no getter for either.
	 */
	private String printName;
	private String statPrice;
	private String typeId;
	private String typeName;
	private String status;

	/**
	 * Fields start null and stay so until the parser calls the setters.
	 */
	public CardType() {
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardName() {
		return cardName;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

	public String getPriceName() {
		return priceName;
	}

	public void setStatPrice(String statPrice) {
		this.statPrice = statPrice;
	}

	public String getStatPrice() {
		return statPrice;
	}

	public void setHelpInfo(String helpInfo) {
		this.helpInfo = helpInfo;
	}

	public String getHelpInfo() {
		return helpInfo;
	}

	public void setPrintName(String printName) {
		this.printName = printName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
