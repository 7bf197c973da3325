package elririo.global.payment.validation;

/**
 * Implementations decide whether a field value of the given type passes, with maxLen as a length
 * bound.
 */
public interface ResultValidator {

	/**
	 * to validate the input of the field
	 * @return validation result
	 */
	public boolean validate(String info, String type, int maxLen);
}
