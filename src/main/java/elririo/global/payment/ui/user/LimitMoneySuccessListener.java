/*
 * Runs when the success dialog's button is pressed. It calls LimitMoneyActivity.showDialog with
 * the activity's context, opens CardMessageActivity and finishes the limit screen, using the
 * right-push animation.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class LimitMoneySuccessListener
  implements View.OnClickListener
{
  final LimitMoneyResultHandler parent;

  LimitMoneySuccessListener(LimitMoneyResultHandler parent)
  {
    this.parent = parent;
  }

  public final void onClick(View paramView)
  {
    LimitMoneyActivity.showDialog(parent.activity.activity);
    Intent localIntent = new Intent();
    localIntent.setClass(parent.activity.activity, CardMessageActivity.class);
    parent.activity.startActivity(localIntent);
    parent.activity.finish();
    parent.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }
}
