/*
 * Runs the bind-card request off the UI thread, then posts message 2 so that
 * AddAccountResultHandler reads activity.requestResult on the main thread.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class AddAccountThread extends Thread
{
final AddAccountManagerActivity activity;


 AddAccountThread(AddAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void run()
{
    AddAccountManagerActivity.requestBindBankAcc(activity);
    Message message = new Message();
    message.what = 2;
    activity.handler.sendMessage(message);
    }
}
