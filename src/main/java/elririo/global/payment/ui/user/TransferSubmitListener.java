/*
 * Validates TransferActivity's transfer form on submit, stores the cleaned values on the activity,
 * and starts a query through queryCardFee with the activity's handler. Each failed check shows a
 * toast and returns, and fields read before it stay stored. In yiPayMode the lookup's queryState
 * decides between querying with 8004 and showing an error. The bank mode queries with 8010.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.util.AmountValidator;
import elririo.global.payment.util.PatternUtils;

import java.text.DecimalFormat;

final class TransferSubmitListener
  implements View.OnClickListener
{
  final TransferActivity activity;

  TransferSubmitListener(TransferActivity paramTransferActivity)
  {
    this.activity = paramTransferActivity;
  }

  public final void onClick(View paramView)
  {
    // If the account field still has focus, focus moves to the submit button. AccountQueryCallback
    // checks submitButton.hasFocus to suppress its toasts in that case.
    if (this.activity.accountEdit.hasFocus())
    {
      this.activity.submitButton.setFocusable(true);
      this.activity.submitButton.setFocusableInTouchMode(true);
      this.activity.submitButton.requestFocus();
      this.activity.accountEdit.clearFocus();
    }
    else
    {
      this.activity.submitButton.setFocusable(false);
      this.activity.submitButton.setFocusableInTouchMode(false);
    }
    this.activity.accountNo = this.activity.accountEdit.getText().toString();
    this.activity.transferAmount = this.activity.amountEdit.getText().toString();
    this.activity.remark = this.activity.remarkEdit.getText().toString();
    this.activity.phoneNum = this.activity.phoneEdit.getText().toString();
    String str = this.activity.typeSpinner.getSelectedItem().toString();
    // The first character of the area code text is dropped, so "+86" becomes "86".
    this.activity.areaCode = this.activity.areaCodeView.getText().toString().substring(1);
    int i = this.activity.accountNo.length();
    if (TextUtils.isEmpty(this.activity.accountNo))
    {
      this.activity.showShortToast("请输入收款账号");
      return;
    }
    // Only the bank mode limits the account to 16 to 19 characters. For example, 15 digits fail
    // and 19 pass.
    if ((!this.activity.yiPayMode) && ((i > 19) || (i < 16)))
    {
      this.activity.showShortToast("请输入16位到19位的收款账号");
      return;
    }
    // payeeCardNo is set to the typed account here, so the "payeeCardNo == null" test below cannot
    // be true on this path.
    this.activity.payeeCardNo = this.activity.accountNo;
    // Any payee type other than the one named in the literal needs a sub-bank name first.
    if ((!"易票联支付".equals(str)) && (TextUtils.isEmpty(this.activity.bankName)))
    {
      this.activity.showShortToast("请检索支行名称");
      return;
    }
    if ("".equals(this.activity.transferAmount))
    {
      this.activity.showShortToast("请输入转账金额");
      return;
    }
    // Written as a negated greater-than test so that a parsed NaN is refused along with zero and
    // negative amounts.
    if (!(Double.parseDouble(this.activity.transferAmount) > 0.0D))
    {
      this.activity.showShortToast("转账金额必须大于0");
      return;
    }
    if (!AmountValidator.hasAtMostTwoDecimals(this.activity.transferAmount))
    {
      this.activity.showShortToast("转账金额多余两位小数");
      return;
    }
    // The amount is normalised to two decimals, so "12.5" becomes "12.50"; dividing by 1.0 leaves
    // the value unchanged.
    this.activity.transferAmount = new DecimalFormat("0.00").format(Double.parseDouble(this.activity.transferAmount) / 1.0D);
    if (this.activity.noticeCheckBox.isChecked())
    {
      if (TextUtils.isEmpty(this.activity.phoneNum))
      {
        this.activity.showShortToast("请输入手机号码");
        return;
      }
      // Only area code 86 runs the mobile pattern: 13x, 14x, 15x other than 154, 17x or 18x, then
      // eight digits. Other areas accept any non-empty number.
      if ("86".equals(this.activity.areaCode))
        if (!PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", this.activity.phoneNum))
        {
          this.activity.showShortToast("手机号码格式不正确");
          return;
        }
      // The number is stored with its area prefix, so area 86 gives a value starting "86-".
      this.activity.phoneNum = new StringBuilder(String.valueOf(this.activity.areaCode)).append("-").append(this.activity.phoneNum).toString();
    }
    else
    {
      this.activity.phoneNum = "";
    }
    if (!this.activity.yiPayMode)
    {
      this.activity.accountHolder = this.activity.nameEdit.getText().toString();
      if (TextUtils.isEmpty(this.activity.accountHolder))
      {
        this.activity.showShortToast("开户人姓名不能为空");
        return;
      }
    }
    if (!this.activity.readAgreementCheckBox.isChecked())
    {
      this.activity.showShortToast("请阅读转账说明后进行交易");
      return;
    }
    // In yiPayMode, an empty accountHolder means the lookup has not filled a name. A queryState of
    // 1 or 2 from AccountQueryCallback turns this into a toast. Otherwise an 8004 query runs only
    // if the name field has text, and the button stays enabled.
    if (((this.activity.yiPayMode) && (TextUtils.isEmpty(this.activity.accountHolder))) || ((!TextUtils.isEmpty(this.activity.accountNo)) && (this.activity.payeeCardNo == null)))
    {
      if (this.activity.queryState == 1)
      {
        this.activity.showShortToast("对方账号未实名不能转账");
        return;
      }
      if (this.activity.queryState == 2)
      {
        this.activity.showShortToast("输入账号不正确，请重新输入");
        return;
      }
      if (!TextUtils.isEmpty(this.activity.nameEdit.getText().toString()))
        this.activity.queryCardFee("8004", this.activity.handler);
      return;
    }
    // An empty payeeCardNo is what AccountQueryCallback leaves for an unverified or nameless
    // payee.
    if ((this.activity.payeeCardNo == null) || (this.activity.payeeCardNo.equals("")))
    {
      this.activity.showShortToast("输入帐号不存在，请重新输入");
      return;
    }
    this.activity.submitButton.setEnabled(false);
    if (!this.activity.yiPayMode)
    {
      this.activity.queryCardFee("8010", this.activity.handler);
      return;
    }
    if (this.activity.queryState == 1)
    {
      this.activity.showShortToast("对方账号未实名不能转账");
      return;
    }
    if (this.activity.queryState == 2)
    {
      this.activity.showShortToast("输入账号不正确，请重新输入");
      return;
    }
    this.activity.queryCardFee("8004", this.activity.handler);
  }
}
