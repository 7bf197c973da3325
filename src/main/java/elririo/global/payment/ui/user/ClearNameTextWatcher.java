/*
 * Empties TransferActivity's name field on every change to the watched text, so any name left
 * there is dropped the moment that text is edited.
 */
package elririo.global.payment.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearNameTextWatcher
  implements TextWatcher
{
  final TransferActivity activity;

  ClearNameTextWatcher(TransferActivity paramTransferActivity)
  {
    this.activity = paramTransferActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.nameEdit.setText("");
  }
}
