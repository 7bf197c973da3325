package elririo.global.payment.model;

import java.util.List;

/**
 * Record with a raw, untyped item list. The list reference is stored as passed, so later changes
 * by the caller show through getItems.
 */
public final class PaymentListRecord{

	private String identifier;
	private String name;
	private String type;
	private String description;
	private String status;
	private List items;
	private String code;

	public final String getName(){return name;}
	public final void setIdentifier(String _identifier_){this.identifier=_identifier_;}
	/**
	 * No copy is made; null is accepted and getItems then returns null.
	 */
	public final void setItems(List _items_){this.items=_items_;}
	public final List getItems(){return items;}
	public final void setName(String _name_){this.name=_name_;}
	public final void setType(String _type_){this.type=_type_;}
	public final void setDescription(String _description_){this.description=_description_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setCode(String _code_){this.code=_code_;}


}
