/*
 * Opens CreditLicenceActivity from TransferForeignActivity with the title extra "zzw", using the
 * activity's self reference as the intent context and the left-push transition. It matches
 * CreditLicenceClickListener except for the title value and the owning screen.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class ForeignCreditLicenceListener
  implements View.OnClickListener
{
  final TransferForeignActivity activity;

  ForeignCreditLicenceListener(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("title", "zzw");
    localIntent.setClass(this.activity.self, CreditLicenceActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
