package elririo.global.payment.model;

/**
 * Order line whose quantity, price, total, discount, tax and shipping are all strings. Nothing
 * here checks that the total matches the other amounts. Price, tax, shipping and product id are
 * write-only.
 */
public final class PaymentOrderRecord{

	private String orderId;
	private String customerId;
	private String productId;
	private String quantity;
	private String price;
	private String total;
	private String discount;
	private String tax;
	private String shipping;
	private String status;

	public final String getStatus(){return status;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final String getOrderId(){return orderId;}
	public final void setOrderId(String _orderId_){this.orderId=_orderId_;}
	public final String getCustomerId(){return customerId;}
	public final void setCustomerId(String _customerId_){this.customerId=_customerId_;}
	public final void setProductId(String _productId_){this.productId=_productId_;}
	public final String getQuantity(){return quantity;}
	public final void setQuantity(String _quantity_){this.quantity=_quantity_;}
	public final String getTotal(){return total;}
	public final void setPrice(String _price_){this.price=_price_;}
	public final void setTotal(String _total_){this.total=_total_;}
	public final String getDiscount(){return discount;}
	public final void setDiscount(String _discount_){this.discount=_discount_;}
	public final void setTax(String _tax_){this.tax=_tax_;}
	public final void setShipping(String _shipping_){this.shipping=_shipping_;}


}
