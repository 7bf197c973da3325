/*
 * Copies the voucher amount field into tv_amount as the user types and shows "0.00" while the
 * field is empty. Only afterTextChanged does any work.
 */
package elririo.global.payment.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class VoucherAmountWatcher
  implements TextWatcher
{
  final VoucherPayActivity activity;

  VoucherAmountWatcher(VoucherPayActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    if (TextUtils.isEmpty(paramEditable.toString()))
    {
      activity.tv_amount.setText("0.00");
    }
    else
    {
      // The text is parsed as an int, so the field is expected to hold digits only. A value of
      // zero such as "0" or "00" clears the field, which calls this watcher again with empty text.
      if (Integer.parseInt(paramEditable.toString()) == 0)
        paramEditable.clear();

      String str = VoucherPayActivity.formatAmount(activity, paramEditable);
      activity.tv_amount.setText(str);
    }
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
