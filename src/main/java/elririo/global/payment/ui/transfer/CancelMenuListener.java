package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.view.PopMenu;

/**
 * Passes the "cancel" action and its popup to the activity's shared item handler.
 */
final class CancelMenuListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;
  private final PopMenu dialog;

  /**
   * There is one listener per popup. The popup is kept so the shared handler gets the menu that
   * was tapped.
   */
  CancelMenuListener(MyBarReceiveMoneyActivity activity, PopMenu popup)
  {
    this.activity = activity;
    this.dialog = popup;
  }

  @Override
  public final void onClick(View view)
  {
    MyBarReceiveMoneyActivity owner = this.activity;
    PopMenu popup = this.dialog;
    // The three menu listeners differ only in this action string.
    MyBarReceiveMoneyActivity.onMenuAction(owner, popup, "cancel");
  }
}
