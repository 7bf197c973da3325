/*
 * Save handler for the profile screen. It validates profession and contact, then calls
 * submitProfile, clears the dirty flag and hides the menu button.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class RegisterSaveClickListener implements View.OnClickListener {
    private final RegisterPersonAuthViewActivity activity;

    RegisterSaveClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // showDialog runs before validation, so it happens even when a check below rejects the
        // input.
        RegisterPersonAuthViewActivity.showDialog(RegisterPersonAuthViewActivity.currentInstance);
        // Codes as handled here: 3, or a false result from containsIllegalChars, gives the format
        // message; 2 means empty; 1 means too long; any other value passes.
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
        // Contact is measured untrimmed and needs at least 11 characters, so spaces count toward
        // the length.
        if (activity.contactInput.getText().toString().length() < 11) {
            activity.showShortToast("请输入正确手机/电话号码");
            return;
        }
        // The dirty state is cleared as soon as submitProfile returns, without waiting for a
        // server reply.
        activity.submitProfile();
        activity.profileDirty = false;
        activity.menuButton.setVisibility(View.INVISIBLE);
    }
}
