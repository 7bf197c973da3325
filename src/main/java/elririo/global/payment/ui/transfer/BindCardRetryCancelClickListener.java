/*
 * Negative button of the prompt shown when the account query returns a code other than 0000. It
 * calls showDialog on the activity instance and then finishes that screen.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class BindCardRetryCancelClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyHandler handler;

  BindCardRetryCancelClickListener(MyBarReceiveMoneyHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(View view)
  {
    MyBarReceiveMoneyActivity.showDialog(MyBarReceiveMoneyActivity.instance);
    MyBarReceiveMoneyActivity.instance.finish();
  }
}
