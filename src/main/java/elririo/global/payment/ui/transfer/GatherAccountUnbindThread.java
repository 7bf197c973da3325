package elririo.global.payment.ui.transfer;

import android.os.Message;

/**
 * Runs the account load off the main thread, then posts what 2 so the activity's handler finishes
 * the work on the UI thread.
 */
final class GatherAccountUnbindThread extends Thread
{
  final GatherAccountManagerActivity activity;

  GatherAccountUnbindThread(GatherAccountManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // What 2 is sent only after requestUnbindAccount returns, so the handler runs once the unbind
    // call is done.
    GatherAccountManagerActivity.requestUnbindAccount(this.activity);
    Message message = new Message();
    message.what = 2;
    this.activity.handler.sendMessage(message);
  }
}
