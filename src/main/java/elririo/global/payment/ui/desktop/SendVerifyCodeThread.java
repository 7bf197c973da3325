/*
 * Requests a verification code off the UI thread through BindNumberActivity.requestBindCode, then
 * posts what 1 so BindNumberHandler can read the response.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class SendVerifyCodeThread extends Thread
{
    final BindNumberActivity activity;

    SendVerifyCodeThread(BindNumberActivity bindnumberactivity)
    {
        super();
        activity = bindnumberactivity;
    }

    @Override
    public final void run()
    {
        BindNumberActivity.requestBindCode(activity);
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
