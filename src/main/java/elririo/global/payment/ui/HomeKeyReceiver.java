/*
 * Receiver for the system close-dialogs broadcast. It reads the "reason" extra and shows a "home"
 * toast when the reason is the home key. The recent-apps reason and any other value do nothing.
 */
package elririo.global.payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

final class HomeKeyReceiver extends BroadcastReceiver {


    String extraKey;
    String homeKeyValue;
    String recentAppsValue;

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String s = intent.getStringExtra(extraKey);
            // TextUtils.equals treats a missing extra as unequal to both values and does not
            // throw.
            if (TextUtils.equals(s, homeKeyValue)) {
                Toast.makeText(activity.getApplicationContext(), "home", Toast.LENGTH_LONG).show();
            } else if (TextUtils.equals(s, recentAppsValue)) {
                // nothing is done for the recent apps key
            }
        }

    }


    final BaseActivity activity;

    HomeKeyReceiver(BaseActivity baseactivity) {
        extraKey = "reason";
        homeKeyValue = "homekey";
        recentAppsValue = "recentapps";
        activity = baseactivity;
    }
}
