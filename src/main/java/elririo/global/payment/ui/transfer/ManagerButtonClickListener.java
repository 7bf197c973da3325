/*
 * Opens the manager menu anchored on the clicked view when the click comes from btn_clickManager;
 * any other id returns at once.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.R;

final class ManagerButtonClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;

  ManagerButtonClickListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    // This case falls through to the code after the switch, so btn_clickManager is the only id
    // that reaches showManagerMenu.
    case R.id.btn_clickManager:
    }
    if (view != null)
    {
      MyBarReceiveMoneyActivity owner = this.activity;
      MyBarReceiveMoneyActivity.showManagerMenu(owner, view);
    }
  }
}
