/*
 * Validates the limit form and, if it passes, shows loading and starts LimitMoneySaveThread. The
 * limit field is optional: when it is empty its checks are skipped. A payment password of at least
 * 6 characters is required either way.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;
import android.view.View;

final class LimitMoneySubmitListener
  implements View.OnClickListener
{
  final LimitMoneyActivity activity;

  LimitMoneySubmitListener(LimitMoneyActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    activity.password = activity.passwordInput.getPassword();
    activity.limitAmount = activity.amountEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(activity.limitAmount))
    {
      // The limit is parsed as an int before the integer check, so input like "1.5" is rejected
      // here before reaching that check.
      int i;
      // Only whole numbers parse: "1.5" or "abc" is rejected here with the integer-input message.
      try
      {
        i = Integer.parseInt(activity.limitAmount);
      }
      catch (NumberFormatException e)
      {
        activity.showShortToast("单笔限额输入错误，请输入整数");
        return;
      }
      if (i == 0)
      {
        activity.showShortToast("单笔限额不能为0");
        return;
      }
      if (!activity.isIntegerAmount())
      {
        activity.showShortToast("单笔限额输入错误，请输入整数");
        return;
      }
      // Writing back the parsed int normalises the input, e.g. "007" becomes "7" in both
      // limitAmount and the text field.
      activity.limitAmount = String.valueOf(i);
      activity.amountEdit.setText(activity.limitAmount);
    }
    // This check also runs when the limit is empty; a 5-character password is rejected, and 6 or
    // more proceeds.
    if ("".equals(activity.password))
      activity.showShortToast("请输入支付密码");
    else if (activity.password.length() < 6)
      activity.showShortToast("支付密码长度不正确");
    else
    {
      activity.showLoading();
      new LimitMoneySaveThread(activity, (byte)0).start();
    }
  }
}
