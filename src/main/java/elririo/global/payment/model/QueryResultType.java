package elririo.global.payment.model;

import java.util.List;

/**
 * Result of a bound bank account query: code, message and the accounts.
 */
public final class QueryResultType {

	private String code;
	private String message;
	private List<AccountInfo> list;

	public final String getCode() {
		return code;
	}

	public final void setCode(String s) {
		code = s;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String s) {
		message = s;
	}

	/**
	 * Returns the stored list, not a copy. Null until setList is called, for example when parsing
	 * fails before reaching it.
	 */
	public final List<AccountInfo> getList() {
		return list;
	}

	public final void setList(List<AccountInfo> s) {
		list = s;
	}

}
