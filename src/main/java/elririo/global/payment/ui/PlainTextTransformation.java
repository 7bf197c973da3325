package elririo.global.payment.ui;

import android.text.method.ReplacementTransformationMethod;

/**
 * 持卡人姓名输入: 小写字母显示为大写 (提交时也转为大写)
 */
final class PlainTextTransformation extends ReplacementTransformationMethod {
	final RegisterVcnActivity activity;

	PlainTextTransformation(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getOriginal() {
		// Only the display changes; the text itself keeps its lowercase letters. Both arrays must
		// keep the same length and order.
		return "abcdefghijklmnopqrstuvwxyz".toCharArray();
	}

	@Override
	protected char[] getReplacement() {
		return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	}
}
