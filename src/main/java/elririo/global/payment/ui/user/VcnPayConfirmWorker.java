/*
 * Calls VcnPayConfirmActivity.notifyPayResult off the main thread, then posts what 1002 to the
 * activity's resultHandler to report completion on the handler's thread.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class VcnPayConfirmWorker extends Thread
{
  final VcnPayConfirmActivity activity;

  VcnPayConfirmWorker(VcnPayConfirmActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    VcnPayConfirmActivity.notifyPayResult(activity);
    Message localMessage = new Message();
    localMessage.what = 1002;
    activity.resultHandler.sendMessage(localMessage);
  }
}
