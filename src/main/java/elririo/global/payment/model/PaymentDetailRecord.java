/*
 * Reply record holding a key, result, error message, unit, format, source and note, all strings;
 * only the result code and the message can be read, via getResultCode and getResultMsg.
 */
package elririo.global.payment.model;

public final class PaymentDetailRecord{

	private String key;
	private String errMsg;
	private String result;
	private String unit;
	private String format;
	private String source;
	private String note;

	/**
	 * getResultMsg returns errMsg, the text stored by setErrMsg.
	 */
	public final String getResultMsg(){return errMsg;}
	public final void setKey(String _key_){this.key=_key_;}
	public final String getResultCode(){return result;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final void setUnit(String _unit_){this.unit=_unit_;}
	public final void setFormat(String _format_){this.format=_format_;}
	public final void setSource(String _source_){this.source=_source_;}
	public final void setNote(String _note_){this.note=_note_;}


}
