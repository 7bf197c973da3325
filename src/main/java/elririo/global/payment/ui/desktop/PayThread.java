package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Sends the receipt request off the main thread, then hands the reply to the handler as what 3.
 */
final class PayThread extends Thread
{
    final MyBarZxingActivity activity;

    PayThread(MyBarZxingActivity mybarzxingactivity)
    {
        super();
        activity = mybarzxingactivity;
    }

    @Override
    public final void run()
    {
        // Runs the blocking request on this thread. Message 3 carries no obj, so the handler gets
        // the result only through activity fields.
        MyBarZxingActivity.requestCharge(activity);
        Message message = new Message();
        message.what = 3;
        // requestCharge must store its reply in activity.response before this message is
        // posted, since the handler reads that field.
        activity.handler.sendMessage(message);
    }
}
