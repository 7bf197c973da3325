/*
 * Shows or hides the text of the three password fields when the checkbox changes. The old-password
 * field is switched through its input type. The new and confirm fields keep their input type and
 * swap their transformation method instead.
 */
package elririo.global.payment.ui.desktop;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final ModifyPasswordActivity activity;

    PasswordVisibilityListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 选中显示密码
            // HideReturnsTransformationMethod alters only carriage returns, so the field shows its
            // characters. PasswordTransformationMethod in the other branch masks them.
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            activity.confirmPasswordEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 否则隐藏密码
            activity.newPasswordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.confirmPasswordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
    }

}
