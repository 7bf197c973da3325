/*
 * Positive button of the prompt shown when the account query returns a code other than 0000. It
 * calls showDialog, finishes the receive-money screen and opens AddAccountManagerActivity with a
 * slide-left transition.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class BindCardRetryConfirmClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyHandler handler;

  BindCardRetryConfirmClickListener(MyBarReceiveMoneyHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(View view)
  {
    MyBarReceiveMoneyActivity.showDialog(MyBarReceiveMoneyActivity.instance);
    Intent intent = new Intent();
    intent.setClass(MyBarReceiveMoneyActivity.instance, AddAccountManagerActivity.class);
    // The screen is finished before startActivity; finish only marks it to close, so the launch
    // below still goes through.
    MyBarReceiveMoneyActivity.instance.finish();
    this.handler.activity.startActivity(intent);
    DeviceUtil.logSilently();
    this.handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
