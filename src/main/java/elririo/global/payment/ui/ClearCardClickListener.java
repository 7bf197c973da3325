/*
 * Clears the entered card: it resets cardNo to empty, shows that empty value in the number field
 * and blanks the password input.
 */
package elririo.global.payment.ui;

import android.view.View;

/**
 * 清空卡信息
 */
final class ClearCardClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ClearCardClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cardNo = "";
        activity.numberInput.setText(activity.cardNo);
        activity.passwordInput.setPassword("");
    }
}
