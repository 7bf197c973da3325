/*
 * Each limit or usage field is read through a getter with a different name, so callers must follow
 * that mapping rather than the field names; tcc is set only.
 */
package elririo.global.payment.model;

/**
 * Limits and usage of the available-balance reply kept as strings, so no parsing or validation
 * happens here.
 */
public final class PaymentStatusRecord{

	private String tcc;
	private String availableBalance;
	private String maxAmount;
	private String currdayFee;
	private String currmonthFee;
	private String biQuota;
	private String dayQuota;
	private String monthQuota;

	/**
	 * getDayTradeAll returns currdayFee and getMonthSpent returns currmonthFee, the values given
	 * to setCurrdayFee and setCurrmonthFee.
	 */
	public final String getDayTradeAll(){return currdayFee;}
	public final void setTcc(String _tcc_){this.tcc=_tcc_;}
	public final String getMonthSpent(){return currmonthFee;}
	public final void setAvailableBalance(String _availableBalance_){this.availableBalance=_availableBalance_;}
	public final void setMaxAmount(String _maxAmount_){this.maxAmount=_maxAmount_;}
	public final void setCurrdayFee(String _currdayFee_){this.currdayFee=_currdayFee_;}
	public final String getAvailableBalance(){return availableBalance;}
	public final void setCurrmonthFee(String _currmonthFee_){this.currmonthFee=_currmonthFee_;}
	public final void setBiQuota(String _biQuota_){this.biQuota=_biQuota_;}
	/**
	 * getSingleLimit returns biQuota, getCenterDayUpperLimit returns dayQuota and
	 * getMonthUpperLimit returns monthQuota.
	 */
	public final String getSingleLimit(){return biQuota;}
	public final void setDayQuota(String _dayQuota_){this.dayQuota=_dayQuota_;}
	public final String getCenterDayUpperLimit(){return dayQuota;}
	public final void setMonthQuota(String _monthQuota_){this.monthQuota=_monthQuota_;}
	public final String getMonthUpperLimit(){return monthQuota;}
	/**
	 * getCenterOnceUpperLimit returns maxAmount, the value set by setMaxAmount.
	 */
	public final String getCenterOnceUpperLimit(){return maxAmount;}


}
