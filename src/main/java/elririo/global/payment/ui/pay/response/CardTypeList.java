/*
 * Holds a status string and a raw list; getHeaders returns the very list passed to setItems.
 */
package elririo.global.payment.ui.pay.response;

import java.util.List;

public final class CardTypeList {
	private String status;
	private List items;

	public CardTypeList() {
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public List getHeaders() {
		return items;
	}
}
