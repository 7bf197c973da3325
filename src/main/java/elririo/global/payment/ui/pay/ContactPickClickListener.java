/*
 * On click, opens the system picker for contact phone numbers. The chosen entry is delivered to
 * YctPayActivity's result callback.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class ContactPickClickListener implements View.OnClickListener {
    final YctPayActivity activity;

    ContactPickClickListener(YctPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 1 lets the activity's onActivityResult tell this pick apart from other
        // results.
        this.activity.startActivityForResult(intent, 1);
        DeviceUtil.logSilently();
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
