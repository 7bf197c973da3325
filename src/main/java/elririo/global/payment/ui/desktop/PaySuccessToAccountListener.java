/*
 * Click handler on the payment-success screen. It opens UserAccountActivity with an "Index" extra
 * of 0 and finishes the success screen, so Back does not return to it.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.user.UserAccountActivity;

final class PaySuccessToAccountListener implements View.OnClickListener {
    private final YctPaySuccessActivity activity;

    PaySuccessToAccountListener(YctPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new intent replaces whatever the activity's shared intent field held before.
        this.activity.intent = new Intent();
        this.activity.intent.setClass(this.activity.self, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        this.activity.intent.putExtras(bundle);
        this.activity.startActivity(this.activity.intent);
        this.activity.finish();
    }
}
