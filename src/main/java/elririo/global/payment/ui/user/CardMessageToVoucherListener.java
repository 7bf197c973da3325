/*
 * Moves from the card details screen to VoucherPayActivity and finishes the card screen, so Back
 * from the voucher screen does not return to it. The left-push animation is set after finish().
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class CardMessageToVoucherListener
  implements View.OnClickListener
{
  final CardMessageActivity activity;

  CardMessageToVoucherListener(CardMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(activity.activity, VoucherPayActivity.class);
    activity.startActivity(localIntent);
    activity.finish();
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
