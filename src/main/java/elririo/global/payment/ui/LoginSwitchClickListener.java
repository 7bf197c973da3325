/*
 * Flips the barcode side back to the card gallery. showGallery is set to true before the flip so
 * that FlipAnimationListener reveals the gallery when the flip ends.
 */
package elririo.global.payment.ui;

import android.view.View;

/**
 * 翻转显示卡片画廊
 */
final class LoginSwitchClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginSwitchClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showGallery = true;
        LoginActivity.startFlip(activity, activity.zxingLayout);
    }
}
