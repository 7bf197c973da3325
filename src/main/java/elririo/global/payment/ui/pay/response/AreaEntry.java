/*
 * Holds one code and text pair; both list parsers fill it from an entry's int and string children.
 */
package elririo.global.payment.ui.pay.response;

public final class AreaEntry {
	private String code;
	private String text;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
