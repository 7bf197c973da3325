/*
 * Confirm button of the recharge dialog. It calls showDialog, makes the loading indicator
 * non-cancelable and starts RechargeThread to submit the recharge in the background.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class RechargeConfirmClickListener
  implements View.OnClickListener
{
  final RechargeClickListener handler;

  RechargeConfirmClickListener(RechargeClickListener listener)
  {
    this.handler = listener;
  }

  @Override
  public final void onClick(View view)
  {
    RelevanceConfirmActivity.showDialog(this.handler.activity.instance);
    this.handler.activity.setLoadingCancelable(false);
    new RechargeThread(this.handler.activity).start();
  }
}
