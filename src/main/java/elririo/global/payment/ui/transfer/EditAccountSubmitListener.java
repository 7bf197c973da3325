/*
 * Checks the edit-account form (account number, holder name, phone) and starts EditAccountThread
 * only when every check passes. All three fields are copied into the activity before any check
 * runs.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class EditAccountSubmitListener implements View.OnClickListener
{
final EditAccountManagerActivity activity;


 EditAccountSubmitListener(EditAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onClick(View view)
{
    activity.bankAccountNo = activity.bankNoInput.getText().toString();
    activity.bankAccountName = activity.userNameInput.getText().toString();
    activity.mobileNo = activity.phoneInput.getText().toString();
    if ("".equals(activity.bankAccountNo))
    {
	activity.showShortToast("请输入银行账号");
    }
    else if ((activity.bankAccountNo.length() >= 13) && (activity.bankAccountNo.length() <= 22))
    {
    // "".contains(name) is true only when name is empty.
    if ("".contains(activity.bankAccountName))
    {
    activity.showShortToast("请输入开户人姓名");
    }
    else if ("".equals(activity.mobileNo))
    {
    activity.showShortToast("请输入手机号码");
    }
    else if (!PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.mobileNo))
    {
    activity.showShortToast("手机号码格式不正确，请重新输入");
    }
    else
    {
      activity.  showLoading();
      new EditAccountThread(activity).start();
    }
    }
    else
    {
    activity.showShortToast("银行账号长度不正确");
    }
    }
}
