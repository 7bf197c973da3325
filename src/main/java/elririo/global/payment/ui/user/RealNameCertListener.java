/*
 * Confirm button of the real-name prompt. It calls VoucherPayActivity.showDialog, then opens
 * CertificationMainActivity with the user's RegId and IsSenior set to false. The voucher screen is
 * not finished, so it stays underneath the certification screen.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class RealNameCertListener
  implements View.OnClickListener
{
  final VoucherPayClickListener parent;

  RealNameCertListener(VoucherPayClickListener parent)
  {
    this.parent = parent;
  }

  public final void onClick(View paramView)
  {
    VoucherPayActivity.showDialog(parent.activity);
    Intent localIntent = new Intent(parent.activity, CertificationMainActivity.class);
    localIntent.putExtra("RegId", parent.activity.userInfo.getRegId());
    localIntent.putExtra("IsSenior", false);
    parent.activity.startActivity(localIntent);
    parent.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
