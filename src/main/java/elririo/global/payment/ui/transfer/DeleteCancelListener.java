package elririo.global.payment.ui.transfer;

import android.view.View;

/**
 * Only calls showDialog on the shared instance; no reload request is started here.
 */
final class DeleteCancelListener
  implements View.OnClickListener
{
  final MyBarReceiveMoneyActivity activity;

  DeleteCancelListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // This acts on the static instance, not on the activity field.
    MyBarReceiveMoneyActivity.showDialog(MyBarReceiveMoneyActivity.instance);
  }
}
