/*
 * Opens CreditLicenceActivity from the voucher screen with "cz" under the "title" extra. The
 * withdrawal screen passes "tk" under the same key. The Intent's component is built from the
 * static VoucherPayActivity.instance rather than the listener's activity.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class VoucherLicenceListener
  implements View.OnClickListener
{
  final VoucherPayActivity activity;

  VoucherLicenceListener(VoucherPayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("title", "cz");
    localIntent.setClass(VoucherPayActivity.instance, CreditLicenceActivity.class);
    activity.startActivity(localIntent);
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
