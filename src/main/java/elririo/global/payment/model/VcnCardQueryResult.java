/*
 * Parses a virtual card query reply from XML. The string constructor reads PackId, Result, ErrMsg
 * and Mac from the first VcnQueryCardResult element, then builds VcnCardQueryItem objects from the
 * first Items element. Any exception is passed to DeviceUtil.reportSilently and swallowed, so
 * fields assigned before the failure keep their values and the rest stay null.
 */
package elririo.global.payment.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

/**
 * 虚拟卡查询结果，由返回的XML解析而来。
 */
public final class VcnCardQueryResult {

	/**
	 * 批次号
	 */
	private String packId;

	/**
	 * 处理结果
	 */
	private String result;

	/**
	 * 错误信息
	 */
	private String errMsg;

	/**
	 * MAC签名
     */
	private String mac;

	/**
	 * 卡列表，元素为 {@link VcnCardQueryItem}（Item 节点中的 CardNo 与 Status）
     */
	private List items;

	/**
	 * Leaves every field null, including items.
	 */
	public VcnCardQueryResult() {
	}

    public VcnCardQueryResult(String data) {

        try {

			final Document doc = XmlBuilder.parseXml(data);
			// Only the first VcnQueryCardResult element is used. If there is none, item(0) yields
			// null, the next line throws, and control reaches the catch with every field still
			// null.
			final Element resultEl = (Element) doc.getElementsByTagName("VcnQueryCardResult").item(0);

			packId = XmlBuilder.getNodeText(resultEl.getElementsByTagName("PackId"));
			result = XmlBuilder.getNodeText(resultEl.getElementsByTagName("Result"));
			errMsg = XmlBuilder.getNodeText(resultEl.getElementsByTagName("ErrMsg"));
			mac = XmlBuilder.getNodeText(resultEl.getElementsByTagName("Mac"));

			// Items is searched across the whole document, not only inside the result element.
			final NodeList itemArray = doc.getElementsByTagName("Items");

			// With no Items element, items stays null rather than becoming an empty list, so
			// getItems can return null.
			if (itemArray != null && itemArray.getLength() > 0) {
				items = parseItems(itemArray);
			}

		} catch (Exception e) {
            DeviceUtil.reportSilently();
		}
	}

    private static ArrayList parseItems(NodeList tagList) {

        // Only the first Items element is read. Item elements at any depth below it are collected
        // in document order.
        final Element itemsEl = (Element) tagList.item(0);
        final NodeList itemList = itemsEl.getElementsByTagName("Item");
        final ArrayList dataList = new ArrayList();

        final int itemCount = itemList.getLength();
        if (itemList != null && itemCount > 0) {

            for (int i = 0; i < itemCount; ++i) {

                // Each Item yields one VcnCardQueryItem. A missing CardNo or Status child is
                // passed to getNodeText as an empty NodeList.
                final VcnCardQueryItem item = new VcnCardQueryItem();
                final Element itemEl = (Element) itemList.item(i);

                item.setCardNo(XmlBuilder.getNodeText(itemEl.getElementsByTagName("CardNo")));
                item.setStatus(XmlBuilder.getNodeText(itemEl.getElementsByTagName("Status")));
                dataList.add(item);
            }
        }

        return dataList;
    }

    /**
     * Returns the Result text; getMessage returns the ErrMsg text.
     */
    public final String getCode() {
        return result;
    }

    public final String getMessage() {
        return errMsg;
    }

    public final List getItems() {
        return items;
    }

    @Override
    public final String toString() {

        final StringBuilder buf = new StringBuilder();

        // items prints through the list's own toString, which calls VcnCardQueryItem.toString for
        // each entry, and a null list prints as "null".
        buf.append("VcnQueryCardResult [packId=").append(packId).append(", result=").append(result).append(", errMsg=").append(errMsg).append(", items=").append(items).append(", mac=").append(mac);
        buf.append("]");

        return buf.toString();
    }
}
