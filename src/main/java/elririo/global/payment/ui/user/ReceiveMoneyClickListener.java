/*
 * Opens MyBarReceiveMoneyActivity from the bank-withdrawal screen with startActivityForResult and
 * request code 2. Any result therefore returns to AccountToBankActivity's onActivityResult under
 * that code.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.MyBarReceiveMoneyActivity;

final class ReceiveMoneyClickListener
  implements View.OnClickListener
{
  final AccountToBankActivity activity;

  ReceiveMoneyClickListener(AccountToBankActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(activity.activity, MyBarReceiveMoneyActivity.class);
    activity.startActivityForResult(localIntent, 2);
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
