package elririo.global.payment.ui.user;

import android.view.View;

/**
 * Closes the open dialog and does nothing else.
 */
final class SetPasswordCancelListener
  implements View.OnClickListener
{
  final CardMessageActivity activity;

  SetPasswordCancelListener(CardMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    // The dialog is closed through activity.activity, as in SetPasswordConfirmListener.
    CardMessageActivity.showDialog(activity.activity);
  }
}
