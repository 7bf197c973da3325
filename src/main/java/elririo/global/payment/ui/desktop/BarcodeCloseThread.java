package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Runs setBarcodeScreenClose off the UI thread, then posts what=9 to the activity's handler.
 */
final class BarcodeCloseThread extends Thread {
    final MyBarZxingActivity activity;

    BarcodeCloseThread(MyBarZxingActivity paramMyBarZxingActivity) {
        this.activity = paramMyBarZxingActivity;
    }

    @SuppressWarnings("static-access")
	@Override
    public final void run() {
        MyBarZxingActivity.requestSendSms(this.activity);
        Message localMessage = new Message();
        localMessage.what = 9;
        this.activity.handler.sendMessage(localMessage);
    }
}
