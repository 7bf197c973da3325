/*
 * Parses a transaction-list response XML string into a PaymentListRecord. Paging and status fields
 * come from the first VcnQueryTranResult element. A list of PaymentAddressRecord objects is then
 * built from every Item under the first Items element and attached at the end. Exceptions are
 * reported via DeviceUtil.reportSilently instead of thrown. The item list is attached only if
 * parsing reaches the last step.
 */
package elririo.global.payment.parse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elririo.global.payment.model.PaymentAddressRecord;
import elririo.global.payment.model.PaymentListRecord;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for payment list (VcnQueryTranResult) response.
 * <p>
 * Parses paging info (TotalPages, TotalRecords), auth fields, and
 * Items array containing individual payment records.
 *
 */
public final class QueryTranParser{

	public static PaymentListRecord parseQueryTran(String result){
		PaymentListRecord paymentListRecord = new PaymentListRecord();
		
		try {
		    Document document = XmlBuilder.parseXml(result);
		    
		    // A missing VcnQueryTranResult gives a null element, so the first setter throws. The
		    // record then has neither paging fields nor an item list.
		    Element elementDataBody = (Element) document.getElementsByTagName("VcnQueryTranResult").item(0);
		    paymentListRecord.setTotalPages(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("TotalPages")));
		    paymentListRecord.setErrMsg(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ErrMsg")));
		    paymentListRecord.setMac(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Mac")));
		    paymentListRecord.setPackId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("PackId")));
		    paymentListRecord.setTotalRecords(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("TotalRecords")));
		    paymentListRecord.setResult(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Result")));
		    
		    // The search covers all descendants of the result element, so an Items element is
		    // found at any depth. Only the first is used below.
		    NodeList nodeListItems = elementDataBody.getElementsByTagName("Items");
		    Element elementItem;
		    Element elementItemList;
		    List<PaymentAddressRecord> items = new ArrayList<PaymentAddressRecord>();
		    
		    // Without an Items element the block is skipped, and an empty list is still attached
		    // below.
		    if (nodeListItems != null && nodeListItems.getLength() > 0) {
		    	elementItemList = (Element) nodeListItems.item(0);
			    
			    // Exact, case-sensitive matching means Item does not match the Items wrapper
			    // itself, only its Item descendants.
			    NodeList nodeListElementItem = elementItemList.getElementsByTagName("Item");
			    int listCount = nodeListElementItem.getLength();
			    // One record is built per Item in document order. For example, an Items element
			    // with three Item children yields three PaymentAddressRecord objects with j = 0, 1
			    // and 2.
			    for (int j = 0; j < listCount; j++) {
			    	elementItem = (Element) nodeListElementItem.item(j);
			    	PaymentAddressRecord item = new PaymentAddressRecord();
			    	
			    	// Tags are read within the current Item's subtree, so each record takes its
			    	// values from its own Item element.
			    	item.setAppTime(XmlBuilder.getNodeText(elementItem.getElementsByTagName("AppTime")));
			    	item.setOrgDealFee(XmlBuilder.getNodeText(elementItem.getElementsByTagName("OrgDealFee")));
			    	item.setCurrName(XmlBuilder.getNodeText(elementItem.getElementsByTagName("CurrName")));
			    	item.setDealFee(XmlBuilder.getNodeText(elementItem.getElementsByTagName("DealFee")));
			    	item.setTradeName(XmlBuilder.getNodeText(elementItem.getElementsByTagName("TradeName")));
			    	item.setBalance(XmlBuilder.getNodeText(elementItem.getElementsByTagName("Balance")));
			    	item.setTradeStatus(XmlBuilder.getNodeText(elementItem.getElementsByTagName("TradeStatus")));
			    	item.setMerchantInfo(XmlBuilder.getNodeText(elementItem.getElementsByTagName("MerchantInfo")));
			    	
			    	items.add(item);
			    }
			    
		    }
		    
		    // Reached only if no exception occurred earlier. After a failure the record keeps its
		    // default items rather than a partial list.
		    paymentListRecord.setItems(items);
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}
		
		// Returned after both success and caught failure, so callers must not treat a returned
		// object as proof the response parsed.
		return paymentListRecord;
	}
}
