/*
 * Runs LimitMoneyActivity.submitLimit off the main thread, then posts what 0 to the activity's
 * handler. That is the code LimitMoneyResultHandler acts on.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class LimitMoneySaveThread extends Thread
{
  final LimitMoneyActivity activity;

  private LimitMoneySaveThread(LimitMoneyActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The byte argument is unused; it only makes this constructor reachable from the package.
   */
  LimitMoneySaveThread(LimitMoneyActivity activity, byte ignored)
  {
    this(activity);
  }

  public final void run()
  {
    LimitMoneyActivity.submitLimit(activity);
    Message localMessage = new Message();
    localMessage.what = 0;
    activity.handler.sendMessage(localMessage);
  }
}
