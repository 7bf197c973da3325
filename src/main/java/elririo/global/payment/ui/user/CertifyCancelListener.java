/*
 * Cancel button of the real-name dialog built in ForeignSubmitClickListener; it only calls
 * TransferForeignActivity.showDialog on the owning activity.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class CertifyCancelListener
  implements View.OnClickListener
{
  final ForeignSubmitClickListener parent;

  CertifyCancelListener(ForeignSubmitClickListener paramForeignSubmitClickListener)
  {
    this.parent = paramForeignSubmitClickListener;
  }

  public final void onClick(View paramView)
  {
    TransferForeignActivity.showDialog(this.parent.activity.self);
  }
}
