/*
 * Opens CreditLicenceActivity from the bank-withdrawal screen with "tk" under the "title" extra
 * and plays the left-push transition. The withdrawal screen is not finished, so it stays
 * underneath the licence screen.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class AccountToBankLicenceListener
  implements View.OnClickListener
{
  final AccountToBankActivity activity;

  AccountToBankLicenceListener(AccountToBankActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("title", "tk");
    localIntent.setClass(activity.activity, CreditLicenceActivity.class);
    activity.startActivity(localIntent);
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
