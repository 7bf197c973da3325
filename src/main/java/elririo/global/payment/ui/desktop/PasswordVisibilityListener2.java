/*
 * Toggles whether the three password fields show their text, following the checkbox state.
 */
package elririo.global.payment.ui.desktop;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener2
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final EditPasswordActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        if (isChecked)
        {
            // 145 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144), and 129 is
            // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (128). The old field changes input
            // type, while the other two swap transformation methods.
            activity.oldPasswordInput.setInputType(145);
            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        } else
        {
            activity.oldPasswordInput.setInputType(129);
            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            return;
        }
    }

    PasswordVisibilityListener2(EditPasswordActivity editpasswordactivity)
    {
        activity = editpasswordactivity;
    }
}
