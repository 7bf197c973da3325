package elririo.global.payment.ui.desktop;

import elririo.global.payment.util.DeviceUtil;

/**
 * Runs commit off the UI thread; any exception is reported and dropped, so the thread ends
 * quietly.
 */
final class GlobalAuthCommitThread extends Thread {
    final RegisterGlobalAuthActivity activity;

    GlobalAuthCommitThread(RegisterGlobalAuthActivity paramRegisterGlobalAuthActivity) {
        this.activity = paramRegisterGlobalAuthActivity;
    }

    @Override
    public final void run() {
        try {
            this.activity.commit();
        }
        catch (Exception localException) {
        	DeviceUtil.reportSilently();
        }
    }
}
