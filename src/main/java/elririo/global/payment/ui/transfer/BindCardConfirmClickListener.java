/*
 * Positive button of the prompt shown when the account query succeeds but returns no cards. It
 * calls showDialog, finishes the receive-money screen and opens AddAccountManagerActivity with a
 * slide-left transition.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class BindCardConfirmClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyHandler handler;

  BindCardConfirmClickListener(MyBarReceiveMoneyHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(View view)
  {
    MyBarReceiveMoneyActivity.showDialog(MyBarReceiveMoneyActivity.instance);
    Intent intent = new Intent();
    intent.setClass(MyBarReceiveMoneyActivity.instance, AddAccountManagerActivity.class);
    // finish only marks the activity to close, so calling startActivity on that same activity
    // afterwards still opens the new screen.
    MyBarReceiveMoneyActivity.instance.finish();
    this.handler.activity.startActivity(intent);
    DeviceUtil.logSilently();
    this.handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
