package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Runs setBarcodeScreenStop off the UI thread, then posts what=7 to the activity's handler.
 */
final class BarcodeStopThread extends Thread {
    final MyBarZxingActivity activity;

    BarcodeStopThread(MyBarZxingActivity paramMyBarZxingActivity) {
        this.activity = paramMyBarZxingActivity;
    }

    @SuppressWarnings("static-access")
	@Override
    public final void run() {
        MyBarZxingActivity.requestGameCharge(this.activity);
        Message localMessage = new Message();
        localMessage.what = 7;
        this.activity.handler.sendMessage(localMessage);
    }
}
