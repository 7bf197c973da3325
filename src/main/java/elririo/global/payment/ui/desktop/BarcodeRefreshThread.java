package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Runs setBarcodeScreenRefresh off the UI thread, then posts message what=6 so the activity's
 * handler can update the screen on its own thread.
 */
final class BarcodeRefreshThread extends Thread {
    final MyBarZxingActivity activity;

    BarcodeRefreshThread(MyBarZxingActivity paramMyBarZxingActivity) {
        this.activity = paramMyBarZxingActivity;
    }

    @SuppressWarnings("static-access")
	@Override
    public final void run() {
        MyBarZxingActivity.requestQQCharge(this.activity);
        Message localMessage = new Message();
        localMessage.what = 6;
        activity.handler.sendMessage(localMessage);
    }
}
