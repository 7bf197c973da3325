/*
 * Background thread that calls modifyMobileNumber off the main thread, then posts message 0 to the
 * activity's handler. ModifyNumberHandler2 then reads the reply from response2.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ModifyNumberThread extends Thread {
    final ModifyNumberConfirmActivity activity;

    private ModifyNumberThread(ModifyNumberConfirmActivity activity) {
        this.activity = activity;
    }

    ModifyNumberThread(ModifyNumberConfirmActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void run() {
        ModifyNumberConfirmActivity.modifyMobileNumber(activity);
        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
