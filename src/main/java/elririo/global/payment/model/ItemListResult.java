/*
 * Holds one page of list results: code, message, total count, page number, current count and the
 * item list, with the counts kept as strings.
 */
package elririo.global.payment.model;

import java.util.List;

/**
 * 查询列表结果
 */
public final class ItemListResult {

	/** 列表返回编号 */
	private String itemCode;

	/** 信息描述 */
	private String itemMessage;

	/** 结果总数 */
	private String itemCount;

	/** 结果页码 */
	private String itemPage;

	/** 当前数量 */
	private String itemTotal;

	/** 结果列表 */
	private List itemList;

	/**
	 * Returns the raw list typed as List<CardInfo> without checking its elements. A list holding
	 * other objects therefore fails only when one of its elements is read as CardInfo.
	 */
	public final List<CardInfo> getItems()
	{
		return itemList;
	}
	public final String getResultCode()
	{
		return itemCode;
	}

	public final void setItemCode(String s)
	{
		itemCode = s;
	}

	public final void setItemList(List list)
	{
		itemList = list;
	}

    public final String getItemMessage()
    {
        return itemMessage;
	}

	public final void setItemMessage(String s)
    {
        itemMessage = s;
	}

	public final void setItemCount(String s)
	{
        itemCount = s;
	}

	public final void setItemPage(String s)
	{
        itemPage = s;
	}

	public final void setItemTotal(String s)
	{
		itemTotal = s;
	}
}
