/*
 * Submit handler for the profile screen. It requires a non-empty trimmed contact number and runs
 * the same profession checks as RegisterSaveClickListener. It then calls submitProfile and clears
 * the dirty flag.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {
    private final RegisterPersonAuthViewActivity activity;

    RegisterSubmitClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobileDigits = activity.contactInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobileDigits)) {
            activity.showShortToast("手机号码不能为空");
            return;
        }
        // The format check comes first, so an empty profession (code 2) that also fails
        // containsIllegalChars gets the format message, not the empty one.
        int professionError = activity.checkProfessionLength();
        String profession = activity.professionInput.getText().toString().trim();
        if (professionError == 3 || !RegisterPersonAuthViewActivity.containsIllegalChars(profession)) {
            activity.showShortToast("职业输入格式错误");
            return;
        }
        if (professionError == 2) {
            activity.showShortToast("职业不能为空");
            return;
        }
        if (professionError == 1) {
            activity.showShortToast("职业长度超过限制");
            return;
        }
        // Unlike the save handler, this path does not check contact length and leaves menuButton
        // visibility unchanged.
        activity.submitProfile();
        activity.profileDirty = false;
    }
}
