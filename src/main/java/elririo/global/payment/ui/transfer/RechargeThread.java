/*
 * Runs RelevanceConfirmActivity.submitDaiShou in the background, then posts code 4 to the
 * activity's handler so the reply is processed there.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class RechargeThread extends Thread
{
  final RelevanceConfirmActivity activity;

  RechargeThread(RelevanceConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    RelevanceConfirmActivity.submitDaiShou(this.activity);
    Message message = new Message();
    message.what = 4;
    this.activity.handler.sendMessage(message);
  }
}
