/*
 * Cancel button of the recharge confirmation dialog. It calls showDialog on the activity instance
 * and re-enables confirmButton so the user can submit again.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class RechargeCancelClickListener
  implements View.OnClickListener
{
  final RechargeClickListener handler;

  RechargeCancelClickListener(RechargeClickListener listener)
  {
    this.handler = listener;
  }

  @Override
  public final void onClick(View view)
  {
    RelevanceConfirmActivity.showDialog(this.handler.activity.instance);
    this.handler.activity.confirmButton.setEnabled(true);
  }
}
