/*
 * Background thread that calls submitModifyPassword, then posts message 3 to the activity's
 * handler; 3 is the only code ModifyPasswordHandler acts on.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ModifyPasswordThread extends Thread {
    final ModifyPasswordActivity activity;

    ModifyPasswordThread(ModifyPasswordActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void run() {
        ModifyPasswordActivity.submitModifyPassword(activity);
        Message msg = new Message();
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }
}
