/*
 * Opens AddAccountManagerActivity from MyBarReceiveMoneyActivity with a slide-left transition. The
 * current screen stays on the back stack because it is not finished.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class AddAccountClickListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;

  AddAccountClickListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    // The static instance supplies the context, so it must be set before this listener fires.
    intent.setClass(MyBarReceiveMoneyActivity.instance, AddAccountManagerActivity.class);
    this.activity.startActivity(intent);
    DeviceUtil.logSilently();
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
