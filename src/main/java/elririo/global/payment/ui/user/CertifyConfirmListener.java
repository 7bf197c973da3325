/*
 * Confirm button of the real-name dialog built in ForeignSubmitClickListener. It calls
 * TransferForeignActivity.showDialog, then starts CertificationMainActivity with the user's RegId
 * and IsSenior false, using the left-push transition.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class CertifyConfirmListener
  implements View.OnClickListener
{
  final ForeignSubmitClickListener parent;

  CertifyConfirmListener(ForeignSubmitClickListener paramForeignSubmitClickListener)
  {
    this.parent = paramForeignSubmitClickListener;
  }

  public final void onClick(View paramView)
  {
    // Same first call as the cancel button, so both buttons run it before anything else.
    TransferForeignActivity.showDialog(this.parent.activity.self);
    Intent localIntent = new Intent();
    localIntent.setClass(this.parent.activity.self, CertificationMainActivity.class);
    localIntent.putExtra("RegId", this.parent.activity.userInfo.getRegId());
    localIntent.putExtra("IsSenior", false);
    this.parent.activity.self.startActivity(localIntent);
    this.parent.activity.self.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
