/*
 * Record with a code, name, label, note and raw item list; the label is written by setMessage and
 * read by getMessage.
 */
package elririo.global.payment.model;

import java.util.List;

public final class PaymentItemsRecord{

	private String code;
	private String name;
	private String label;
	private List items;
	private String note;

	public final String getName(){return name;}
	public final String getCode(){return code;}
	public final void setCode(String _code_){this.code=_code_;}
	public final String getMessage(){return label;}
	public final void setItems(List _items_){this.items=_items_;}
	public final void setName(String _name_){this.name=_name_;}
	public final void setMessage(String _label_){this.label=_label_;}
	/**
	 * Returns the same untyped list passed to setItems, or null if none was set.
	 */
	public final List getItems(){return items;}
	public final void setNote(String _note_){this.note=_note_;}


}
