/*
 * Negative button of the first prompt that MyBarReceiveMoneyHandler shows on an empty card list.
 * It calls showDialog on the activity instance and then finishes that screen.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class BindCardCancelClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyHandler handler;

  BindCardCancelClickListener(MyBarReceiveMoneyHandler handler)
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
