/*
 * Serves two TransferActivity buttons, told apart by view id. btn_queryPhone opens the system
 * contact picker on phone numbers with request code 1. btn_queryAccount opens
 * TransferPersonActivity with request code 2. Both results come back through the activity's
 * onActivityResult under those codes, and any other view id is ignored.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.TransferPersonActivity;
import elririo.global.payment.util.DeviceUtil;

final class PickerClickListener
  implements View.OnClickListener
{
  final TransferActivity activity;

  PickerClickListener(TransferActivity paramTransferActivity)
  {
    this.activity = paramTransferActivity;
  }

  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.btn_queryPhone:
      Intent localIntent2 = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
      this.activity.startActivityForResult(localIntent2, 1);
      DeviceUtil.logSilently();
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      return;
    case R.id.btn_queryAccount:
      Intent localIntent1 = new Intent(TransferActivity.instance, TransferPersonActivity.class);
      // CardType carries the transfer mode: "2" when yiPayMode is set, otherwise "1".
      if (this.activity.yiPayMode)
        localIntent1.putExtra("CardType", "2");
      else
        localIntent1.putExtra("CardType", "1");
      this.activity.startActivityForResult(localIntent1, 2);
      this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      return;
    default:
      return;
    }
  }
}
