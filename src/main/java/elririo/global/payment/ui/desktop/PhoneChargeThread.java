package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Runs the phone top-up request off the main thread, then hands the reply to the handler as what
 * 5.
 */
final class PhoneChargeThread extends Thread
{
    final MyBarZxingActivity activity;

    PhoneChargeThread(MyBarZxingActivity mybarzxingactivity)
    {
        super();
        activity = mybarzxingactivity;
    }

    @Override
    public final void run()
    {
        MyBarZxingActivity.requestAirDeposit(activity);
        Message message = new Message();
        message.what = 5;
        // requestAirDeposit must store its reply in activity.response before this message is posted,
        // since the handler reads that field.
        activity.handler.sendMessage(message);
    }
}
