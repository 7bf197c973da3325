/*
 * Switches the new and confirm password fields of ResettingPasswordActivity together between plain
 * and masked text as the checkbox toggles, so one checkbox drives both fields.
 */
package elririo.global.payment.ui.desktop;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ResettingPasswordActivity activity;

    PasswordVisibilityToggleListener(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked uses HideReturnsTransformationMethod, which shows the characters. Unchecked
        // restores PasswordTransformationMethod masking.
        if (isChecked) {
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
