/*
 * Runs RelevanceConfirmActivity.queryServiceFee in the background, then posts code 5 to the
 * activity's handler to process the reply.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class FeeQueryThread extends Thread
{
  final RelevanceConfirmActivity activity;

  FeeQueryThread(RelevanceConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    RelevanceConfirmActivity.queryServiceFee(this.activity);
    Message message = new Message();
    message.what = 5;
    this.activity.handler.sendMessage(message);
  }
}
