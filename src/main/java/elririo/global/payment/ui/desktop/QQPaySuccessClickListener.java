package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.user.UserAccountActivity;

/**
 * Opens UserAccountActivity with Index 0 and finishes this screen so Back does not return to it.
 */
final class QQPaySuccessClickListener implements View.OnClickListener {
    final QQPaySuccessActivity activity;

    QQPaySuccessClickListener(QQPaySuccessActivity paramQQPaySuccessActivity) {
        this.activity = paramQQPaySuccessActivity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.intent = new Intent();
        this.activity.intent.setClass(this.activity.activity, UserAccountActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putInt("Index", 0);
        this.activity.intent.putExtras(localBundle);
        this.activity.startActivity(this.activity.intent);
        this.activity.finish();
    }
}
