package elririo.global.payment.model;

/**
 * A card in a list: a supplementary card record of the card list reply (public fields, filled by
 * parse.RecordListParser), and the row shown for a card (image name, card number, name).
 */
public final class CardItem {

	public String appTime;
	public String balance;
	/**
	 * Serves both uses: the parser assigns it directly for a record, and the constructors set it
	 * for a row. getCardNo returns it either way.
	 */
	public String cardNo;
	public String currencyType;
	public String interval;
	public String monthFee;
	public String monthQuota;
	public String principalCardNo;
	public String principalCustomerInfo;
	public String principalUserName;
	public String userName;

	/** Drawable name of the card image. */
	private String imageName;

	/** Name shown under the card number. */
	private String name;

	/**
	 * Used for parsed records: imageName and name stay null, so getImageName and getName return
	 * null.
	 */
	public CardItem() {
	}

	/**
	 * name stays null here, so getName returns null for rows built with this constructor.
	 */
	public CardItem(String imageName, String cardNo) {
		this.imageName = imageName;
		this.cardNo = cardNo;
	}

	public CardItem(String imageName, String cardNo, String name) {
		this.imageName = imageName;
		this.cardNo = cardNo;
		this.name = name;
	}

	public final String getImageName() {
		return imageName;
	}

	public final String getCardNo() {
		return cardNo;
	}

	public final String getName() {
		return name;
	}
}
