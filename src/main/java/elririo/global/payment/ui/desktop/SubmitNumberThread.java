/*
 * Runs BindNumberActivity.modifyCardInfo on a worker thread, then posts what 0 so
 * BindNumberHandler shows the outcome. BindNumberHandler starts this thread after a code check
 * returns "0000".
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class SubmitNumberThread extends Thread
{
    final BindNumberActivity activity;

    private SubmitNumberThread(BindNumberActivity bindnumberactivity)
    {
        super();
        activity = bindnumberactivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SubmitNumberThread(BindNumberActivity bindnumberactivity, byte unused)
    {
        this(bindnumberactivity);
    }

    @Override
    public final void run()
    {
        BindNumberActivity.modifyCardInfo(activity);
        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }
}
