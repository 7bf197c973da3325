/*
 * Reply record of key, result, error message and locale; only the result and the error message
 * come back, via getResultCode and getResultMsg.
 */
package elririo.global.payment.model;

public final class PaymentTextRecord{

	private String key;
	private String result;
	private String errMsg;
	private String locale;

	public final String getResultCode(){return result;}
	public final void setKey(String _key_){this.key=_key_;}
	public final String getResultMsg(){return errMsg;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setLocale(String _locale_){this.locale=_locale_;}


}
