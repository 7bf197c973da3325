package elririo.global.payment.ui.transfer;

import android.view.View;

/**
 * Reads bank number and name from userInfo4 before submitting, when the string has enough parts.
 */
final class DeleteConfirmListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;

  DeleteConfirmListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The dialog is closed through the static instance before the delete runs.
    MyBarReceiveMoneyActivity.showDialog(MyBarReceiveMoneyActivity.instance);
    String userInfo = this.activity.userInfo4;
    String separator = "@".toString();
    // String.split takes a regex, but "@" has no special meaning in one. With fewer than 4 parts,
    // the values set on card selection are kept.
    String[] parts = userInfo.split(separator);
    // Parts 2 and 3 are the account number and name. For example, "a@b@c@d" sets bankAccNo to c
    // and bankAccName to d.
    if (parts.length >= 4)
    {
      this.activity.bankAccNo = parts[2];
      this.activity.bankAccName = parts[3];
    }
    MyBarReceiveMoneyActivity.deleteSelectedCard(this.activity);
  }
}
