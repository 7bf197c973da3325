/*
 * Opens TransferReSubActivity for the bank picked in TransferActivity's type spinner, passing its
 * name and the activity's typeCode, and waits for a result under request code 3. An empty
 * selection only shows a toast.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class BankSelectClickListener implements View.OnClickListener {
  final TransferActivity activity;

  BankSelectClickListener(TransferActivity paramTransferActivity) {
    this.activity = paramTransferActivity;
  }

  /**
   * The byte argument is ignored, so this behaves exactly like the one-argument constructor.
   */
  BankSelectClickListener(TransferActivity paramTransferActivity, byte paramByte) {
    this(paramTransferActivity);
  }

  public final void onClick(View paramView) {
    String str = this.activity.typeSpinner.getSelectedItem().toString();
    if ("".equals(str)) {
      this.activity.showShortToast("请选择收款银行/机构");
    } else {
      Intent localIntent = new Intent();
      localIntent.putExtra("bankName", str);
      localIntent.putExtra("bankCode", this.activity.typeCode);
      localIntent.setClass(TransferActivity.instance, TransferReSubActivity.class);
      this.activity.startActivityForResult(localIntent, 3);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
  }
}
