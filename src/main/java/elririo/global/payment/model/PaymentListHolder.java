/*
 * List wrapper with an id, name, type and a raw item list.
 */
package elririo.global.payment.model;

import java.util.List;

public final class PaymentListHolder{

	private String id;
	private String name;
	private String type;
	private List items;

	/**
	 * getCount returns the id field, so the count is whatever string setId stored.
	 */
	public final String getCount(){return id;}
	public final void setId(String _id_){this.id=_id_;}
	public final void setItems(List _items_){this.items=_items_;}
	/**
	 * Returns the same untyped list given to setItems; null until set.
	 */
	public final List getRecords(){return items;}
	public final void setName(String _name_){this.name=_name_;}
	public final void setType(String _type_){this.type=_type_;}


}
