/*
 * Follows the checkbox to switch both password fields on the find-password screen between plain
 * and masked text. Checked shows the characters and unchecked hides them.
 */
package elririo.global.payment.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final FindPasswordActivity activity;

	PasswordVisibilityListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onCheckedChanged(CompoundButton passwordCheckbox,
			boolean isChecked) {
		if (isChecked) {
			// HideReturnsTransformationMethod shows the typed characters unmasked. Both fields
			// always change together, so they never differ.
			activity.newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			return;
		} else {
			activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
