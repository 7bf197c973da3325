package elririo.global.payment.ui.pay.card;

/**
 * One TerminalPrintData entry of a getDownLoadCard reply: the field id, the value to print and
 * whether that value is encrypted. Filled by DownloadCardParser.
 */
public final class TerminalPrintData {
	/**
	 * All three fields stay null until set. Nothing is checked or converted, so encryptFlag keeps
	 * the raw reply string.
	 */
	private String encryptFlag;
	private String fieldId;
	private String printValue;

	public void setEncryptFlag(String encryptFlag) {
		this.encryptFlag = encryptFlag;
	}

	public String getEncryptFlag() {
		return encryptFlag;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setPrintValue(String printValue) {
		this.printValue = printValue;
	}

	public String getPrintValue() {
		return printValue;
	}
}
