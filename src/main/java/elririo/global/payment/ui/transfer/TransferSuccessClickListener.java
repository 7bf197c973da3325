/*
 * Leaves the transfer-success screen when clicked. It opens UserAccountActivity with an Index
 * extra of 0 and a left-slide animation, then finishes this screen.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

final class TransferSuccessClickListener implements View.OnClickListener
{
    final TransferSuccessActivity activity;

    TransferSuccessClickListener(TransferSuccessActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // The intent is kept in the activity's intent field instead of a local variable.
        activity.intent = new Intent();
        activity.intent.setClass(activity.self, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent.putExtras(bundle);
        activity.startActivity(activity.intent);
        DeviceUtil.logSilently();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // finish() runs after startActivity, so the success screen is closed once
        // UserAccountActivity has been started.
        activity.finish();
    }
}
