/*
 * Holds a list query result: code, message, count and page strings plus the item list, each set by
 * its own setter.
 */
package elririo.global.payment.model;

import java.util.List;

/**
 * 查询列表结果
 */
public final class ListingResult {

	/** 列表返回编号 */
	private String listingCode;

    /** 信息描述 */
	private String listingMessage;

	/** 结果总数 */
	private String listingCount;

	/** 结果页码 */
	private String listingPage;

	/** 结果列表 */
	private List listingItems;

	public final void setListingCode(String s)
	{
        listingCode = s;
	}

	public final void setListingItems(List list)
	{
        listingItems = list;
    }

	/**
	 * Returns the stored raw list itself. Its elements come back as Object, and the value is null
	 * until setListingItems runs.
	 */
	public final List getListingItems()
	{
        return listingItems;
    }

	public final String getListingMessage()
	{
        return listingMessage;
    }

	public final void setListingMessage(String s)
    {
        listingMessage = s;
	}

	public final void setListingCount(String s)
	{
        listingCount = s;
	}

	public final void setListingPage(String s)
	{
        listingPage = s;
	}
}
