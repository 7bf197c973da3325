/*
 * Calls EditPasswordActivity.requestModifyPwd on a worker thread, then posts what 3 so
 * EditPasswordHandler reads the activity's response.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class SubmitPasswordThread extends Thread
{
    final EditPasswordActivity activity;

    SubmitPasswordThread(EditPasswordActivity editpasswordactivity)
    {
        super();
        activity = editpasswordactivity;
    }

    @Override
    public final void run()
    {
        EditPasswordActivity.requestModifyPwd(activity);
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
