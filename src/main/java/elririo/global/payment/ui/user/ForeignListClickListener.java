/*
 * Starts TransferForeignListActivity and tags the intent with jumpActivity set to
 * "TransferForeignActivity", the name of the launching screen. It expects no result and uses the
 * left-push transition.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class ForeignListClickListener
  implements View.OnClickListener
{
  final TransferForeignActivity activity;

  ForeignListClickListener(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity.self, TransferForeignListActivity.class);
    localIntent.putExtra("jumpActivity", "TransferForeignActivity");
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
