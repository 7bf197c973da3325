package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.SelectCountryAreaActivity;

final class SelectAreaClickListener implements View.OnClickListener {
  final TransferActivity activity;

  SelectAreaClickListener(TransferActivity paramTransferActivity) {
    this.activity = paramTransferActivity;
  }

  /**
   * Request code 3 is also used by BankSelectClickListener, so a result for code 3 cannot show
   * which screen returned it.
   */
  public final void onClick(View paramView) {
    this.activity.startActivityForResult(new Intent(TransferActivity.instance, SelectCountryAreaActivity.class), 3);
  }
}
