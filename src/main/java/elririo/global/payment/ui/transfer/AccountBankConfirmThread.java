/*
 * Runs AccountBankConfirmctivity.requestDaiFu off the UI thread, then posts message code 4 to the
 * activity's mHandler so the result is handled on the handler's thread.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class AccountBankConfirmThread extends Thread
{
  final AccountBankConfirmctivity activity;

  AccountBankConfirmThread(AccountBankConfirmctivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    AccountBankConfirmctivity.requestDaiFu(this.activity);
    Message message = new Message();
    message.what = 4;
    this.activity.mHandler.sendMessage(message);
  }
}
