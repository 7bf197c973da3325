/*
 * Runs MyBarReceiveMoneyActivity.queryBoundAccounts in the background, then posts code 6 to the
 * activity's handler so the reply is processed there.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class MyBarAccountLoadThread extends Thread
{
  final MyBarReceiveMoneyActivity activity;

  MyBarAccountLoadThread(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    MyBarReceiveMoneyActivity.queryBoundAccounts(this.activity);
    Message message = new Message();
    message.what = 6;
    this.activity.handler.sendMessage(message);
  }
}
