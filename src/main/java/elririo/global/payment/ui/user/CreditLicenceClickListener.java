/*
 * Opens CreditLicenceActivity with the title extra "zzm_bank" and the left-push transition. It
 * uses startActivity, so no result comes back. The intent's context is the static
 * TransferActivity.instance, while the launch goes through this listener's activity.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class CreditLicenceClickListener implements View.OnClickListener {
  final TransferActivity activity;

  CreditLicenceClickListener(TransferActivity paramTransferActivity) {
    this.activity = paramTransferActivity;
  }

  public final void onClick(View paramView) {
    Intent localIntent = new Intent();
    localIntent.putExtra("title", "zzm_bank");
    localIntent.setClass(TransferActivity.instance, CreditLicenceActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
