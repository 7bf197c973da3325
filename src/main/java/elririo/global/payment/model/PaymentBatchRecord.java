package elririo.global.payment.model;

import java.util.ArrayList;

/**
 * Batch whose items are a raw ArrayList held by reference. Callers that change the returned list
 * change this batch's contents.
 */
public final class PaymentBatchRecord{

	private String id;
	private String name;
	private String type;
	private ArrayList items;

	public final ArrayList getItems(){return items;}
	public final void setId(String _id_){this.id=_id_;}
	public final void setItems(ArrayList _items_){this.items=_items_;}
	public final String getName(){return name;}
	public final void setName(String _name_){this.name=_name_;}
	public final String getType(){return type;}
	public final void setType(String _type_){this.type=_type_;}


}
