package elririo.global.payment.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 操作密码输入: 只接受数字
 */
final class PasswdKeyListener extends NumberKeyListener {
	final RegisterVcnActivity activity;

	PasswdKeyListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		// Only ASCII digits 0 to 9 are accepted; every other key is dropped.
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	}

	@Override
	public int getInputType() {
		// Number class plus password variation gives a numeric keypad with masked digits.
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
	}
}
