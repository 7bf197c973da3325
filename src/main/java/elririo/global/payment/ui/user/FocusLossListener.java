/*
 * Calls TransferForeignActivity.queryRate only when the watched view loses focus, so each finished
 * edit of that field is followed by one rate query.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class FocusLossListener
  implements View.OnFocusChangeListener
{
  final TransferForeignActivity activity;

  FocusLossListener(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (!paramBoolean)
      this.activity.queryRate();
  }
}
