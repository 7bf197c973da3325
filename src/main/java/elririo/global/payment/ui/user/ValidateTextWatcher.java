/*
 * Calls TransferForeignActivity.queryRate after every change to the watched text, including
 * deletions and programmatic setText calls, so one rate query runs per change. The other two
 * callbacks do nothing.
 */
package elririo.global.payment.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class ValidateTextWatcher
  implements TextWatcher
{
  final TransferForeignActivity activity;

  ValidateTextWatcher(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.activity.queryRate();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
