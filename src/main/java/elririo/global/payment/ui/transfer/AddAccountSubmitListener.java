/*
 * Checks the add-account form in order (account number, holder name, phone) and stops at the first
 * problem with a toast. Fields are read into the activity only as each check is reached, and the
 * request thread starts only when all checks pass.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class AddAccountSubmitListener implements View.OnClickListener
{
final AddAccountManagerActivity activity;


 AddAccountSubmitListener(AddAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onClick(View view)
{
    activity.bankAccountNo = activity.bankNoInput.getText().toString();
    if ("".equals(activity.bankAccountNo))
    {
    activity.showShortToast("请输入银行账号");
    }
    else if ((activity.bankAccountNo.length() >= 13) && (activity.bankAccountNo.length() <= 22))
    {
    activity. bankAccountName = activity.userNameInput.getText().toString();
    // "".contains(name) is true only when name is empty, so this is an empty check.
    if ("".contains(activity.bankAccountName))
    {
    activity.showShortToast("请输入开户人姓名");
    }
    else
    {
    activity.mobileNo = activity.phoneInput.getText().toString();
    if ("".equals(activity.mobileNo))
    {
    activity.showShortToast("请输入手机号码");
    }
    else if (!PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.mobileNo))
    {
    activity.showShortToast("手机号码格式不正确，请重新输入");
    }
    else
    {
      // Loading is shown here and is hidden by AddAccountResultHandler when message 2 arrives.
      activity. showLoading();
      new AddAccountThread(activity).start();
    }
    }
    }
    else
    {
    activity.showShortToast("银行账号长度不正确，请重新输入");
    }
    }
}
