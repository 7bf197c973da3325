package elririo.global.payment.ui.desktop;

import android.os.Message;

import elririo.global.payment.util.DeviceUtil;

/**
 * Polls pollingConfirm about every 2000 ms and posts what=4 after each poll, until the activity's
 * alive flag is false.
 */
final class ChargeQueryTask implements Runnable {
    final MyBarZxingActivity activity;

    ChargeQueryTask(MyBarZxingActivity paramMyBarZxingActivity) {
        this.activity = paramMyBarZxingActivity;
    }

    @SuppressWarnings("static-access")
	@Override
    public final void run() {
        while (true) {
            // alive is checked only here, so a stop takes effect at the next loop pass, after any
            // sleep in progress.
            if (!this.activity.alive)
                return;
            try {
                // The first poll runs at once; the first wait comes after it.
                MyBarZxingActivity.requestQueryDetail(this.activity);
                Message localMessage = new Message();
                localMessage.what = 4;
                this.activity.handler.sendMessage(localMessage);
                Thread.sleep(2000L);
            } catch (InterruptedException localInterruptedException) {
            	DeviceUtil.reportSilently();
            }
        }
    }
}
