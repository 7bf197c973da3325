/*
 * Carries one batch transaction's id, number, status, message, time and item list, each filled by
 * its own setter with no checks.
 */
package elririo.global.payment.model;

import java.util.List;

/**
 * 批量交易结果
 */
public final class BatchResult {

	/** 批量交易编号 */
	private String batchId;

	/** 批次号 */
	private String batchNo;

	/** 批量交易状态 */
	private String batchStatus;

    /** 处理结果描述 */
	private String batchMessage;

	/** 批量交易时间 */
	private String batchTime;

	/** 交易项列表 */
	private List batchItems;

	/**
	 * Returns the stored list reference itself, so changes made through it show up here. It is
	 * null until setBatchItems runs, and its elements are untyped.
	 */
	public final List getBatchItems()
	{
		return batchItems;
	}

	public final void setBatchId(String s)
	{
		batchId = s;
	}

	public final void setBatchItems(List list)
	{
		batchItems = list;
	}

	public final void setBatchNo(String s)
	{
		batchNo = s;
	}

	public final void setBatchStatus(String s)
	{
        batchStatus = s;
	}

	public final void setBatchTime(String s)
	{
		batchTime = s;
	}

	public final void setBatchMessage(String s)
	{
        batchMessage = s;
	}
}
