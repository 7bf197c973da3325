/*
 * Toggles plain-text display of both password fields from one checkbox. Checked swaps in
 * HideReturnsTransformationMethod so the digits show, and unchecked restores
 * PasswordTransformationMethod masking. Each branch sets both fields to the same method, so their
 * visibility never differs.
 */
package elririo.global.payment.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener
{
    final ChangePasswordActivity	activity;

    PasswordVisibilityListener2(final ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        // isChecked is the new state of the checkbox, so the fields follow it immediately on every
        // toggle.
        if (isChecked)
        {
            this.activity.newPwdInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            this.activity.confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
        else
        {
            this.activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            this.activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }
}
