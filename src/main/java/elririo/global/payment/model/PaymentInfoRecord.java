/*
 * Lookup reply with result, error message, charge source, response time, province, city, area code
 * and carrier; only the result, through getCode, and the carrier can be read back.
 */
package elririo.global.payment.model;

public final class PaymentInfoRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String chargeSource;
	private String province;
	private String respTime;
	private String city;
	private String areaCode;
	private String carrier;

	/**
	 * getCode returns result, the value given to setResult.
	 */
	public final String getCode(){return result;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	/**
	 * Carrier is the only location-related field with a getter; province, city and area code are
	 * stored but never returned by this class.
	 */
	public final String getCarrier(){return carrier;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setChargeSource(String _chargeSource_){this.chargeSource=_chargeSource_;}
	public final void setProvince(String _province_){this.province=_province_;}
	public final void setRespTime(String _respTime_){this.respTime=_respTime_;}
	public final void setCity(String _city_){this.city=_city_;}
	public final void setAreaCode(String _areaCode_){this.areaCode=_areaCode_;}
	public final void setCarrier(String _carrier_){this.carrier=_carrier_;}


}
