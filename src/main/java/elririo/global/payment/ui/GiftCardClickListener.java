package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.giftcard.GiftCardInputActivity;

import elririo.global.payment.R;

/**
 * Hides the VCN panel, then opens gift-card input with a left-push transition.
 */
final class GiftCardClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    GiftCardClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        loginActivity.setVcnPanelVisible(false);
        Intent giftIntent = new Intent();
        giftIntent.setClass(loginActivity.context, GiftCardInputActivity.class);
        loginActivity.startActivity(giftIntent);
        loginActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
