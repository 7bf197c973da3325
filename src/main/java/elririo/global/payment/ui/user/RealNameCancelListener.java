/*
 * Cancel button of the real-name prompt on the voucher screen; it only calls
 * VoucherPayActivity.showDialog with that activity and starts nothing.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class RealNameCancelListener
  implements View.OnClickListener
{
  final VoucherPayClickListener parent;

  RealNameCancelListener(VoucherPayClickListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(View paramView)
  {
    VoucherPayActivity.showDialog(parent.activity);
  }
}
