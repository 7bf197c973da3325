package elririo.global.payment.ui.transfer;

import android.os.Message;

/**
 * Runs loadFee off the main thread; its message code 5 is handled as the card-removal result in
 * MyBarReceiveMoneyHandler.
 */
final class DeleteCardThread extends Thread
{
  final MyBarReceiveMoneyActivity activity;

  DeleteCardThread(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // unbindAccount blocks, and message 5 is posted only after it returns, so the handler reads
    // its result.
    MyBarReceiveMoneyActivity.unbindAccount(this.activity);
    Message message = new Message();
    message.what = 5;
    this.activity.handler.sendMessage(message);
  }
}
