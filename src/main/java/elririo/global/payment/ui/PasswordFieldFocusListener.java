package elririo.global.payment.ui;

import android.view.View;

/**
 * Focusing the password field hides the VCN panel so it stays out of the way of input.
 */
final class PasswordFieldFocusListener implements android.view.View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    PasswordFieldFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            loginActivity.setVcnPanelVisible(false);
        }
    }
}
