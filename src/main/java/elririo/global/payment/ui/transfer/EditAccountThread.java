/*
 * Runs the edit request off the UI thread, then posts message 2 so that EditAccountResultHandler
 * reads activity.requestResult on the main thread.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class EditAccountThread extends Thread
{
final EditAccountManagerActivity activity;


 EditAccountThread(EditAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void run()
{
    EditAccountManagerActivity.requestBindBankAcc(activity);
    Message message = new Message();
    message.what = 2;
    activity.handler.sendMessage(message);
    }
}
