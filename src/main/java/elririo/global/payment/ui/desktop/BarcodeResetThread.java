package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Runs setBarcodeScreenReset off the UI thread, then posts what=8 to the activity's handler.
 */
final class BarcodeResetThread extends Thread {
    final MyBarZxingActivity activity;

    BarcodeResetThread(MyBarZxingActivity paramMyBarZxingActivity) {
        this.activity = paramMyBarZxingActivity;
    }

    @SuppressWarnings("static-access")
	@Override
    public final void run() {
        MyBarZxingActivity.requestDownloadCard(this.activity);
        Message localMessage = new Message();
        localMessage.what = 8;
        this.activity.handler.sendMessage(localMessage);
    }
}
