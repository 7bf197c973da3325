package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.view.MenuPopup;

/**
 * Passes the "cancel" action and its popup to the activity's shared item handler.
 */
final class CancelMenuListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;
  private final MenuPopup dialog;

  CancelMenuListener(MyBarReceiveMoneyActivity activity, MenuPopup popup)
  {
    this.activity = activity;
    this.dialog = popup;
  }

  @Override
  public final void onClick(View view)
  {
    MyBarReceiveMoneyActivity owner = this.activity;
    MenuPopup popup = this.dialog;
    MyBarReceiveMoneyActivity.onMenuAction(owner, popup, "cancel");
  }
}
