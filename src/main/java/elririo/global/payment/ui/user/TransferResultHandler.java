/*
 * Handles messages for TransferActivity; only what 1 is acted on. The reply string in obj is
 * parsed into a header and a record. The record's single, daily and monthly limits are checked in
 * that order against transferAmount, and the first one exceeded shows a tip and stops. If all
 * pass, the values stored on the activity by TransferSubmitListener and AccountQueryCallback go
 * into a Bundle for the confirm screen of the current mode.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.transfer.FundsToBankConfirmActivity;
import elririo.global.payment.ui.transfer.TransferConfirmActivity;
import elririo.global.payment.util.DeviceUtil;

final class TransferResultHandler extends Handler
{
  final TransferActivity activity;

  TransferResultHandler(TransferActivity paramTransferActivity)
  {
    super();
    this.activity = paramTransferActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Loading is hidden before the switch, so even ignored message codes dismiss it.
    this.activity.hideLoading();
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    String str = (String)paramMessage.obj;
    // Nothing below disables the button again, so every path, early returns included, leaves it
    // enabled.
    this.activity.submitButton.setEnabled(true);
    if (!TextUtils.isEmpty(str))
    {
      PaymentStatusPair localPaymentStatusPair = AvailableBalanceParser.parseAvailableBalance(str);
      if ("0000".equals(localPaymentStatusPair.getHeader().getRespCode()))
      {
        PaymentStatusRecord localPaymentStatusRecord = localPaymentStatusPair.getRecord();
        if (localPaymentStatusRecord == null)
          return;
        String monthSpent = localPaymentStatusRecord.getMonthSpent();
        String monthLimit = localPaymentStatusRecord.getMonthUpperLimit();
        String singleLimit = localPaymentStatusRecord.getSingleLimit();
        String dayLimit = localPaymentStatusRecord.getCenterDayUpperLimit();
        String daySpent = localPaymentStatusRecord.getDayTradeAll();
        // Remaining monthly allowance
        String monthRemaining = null;
        // The remaining allowance is the limit minus the amount spent. For example, a limit of
        // "5000" and spent "1200.5" give 3799.5 before formatAmount. It stays null when either
        // value is missing, which skips the monthly check.
        if ((monthSpent != null) && (monthLimit != null))
        {
          double d3 = Double.parseDouble(monthLimit);
          double d4 = Double.parseDouble(monthSpent);
          monthRemaining = TransferActivity.formatAmount(String.valueOf(d3 - d4));
        }
        if (singleLimit != null)
        {
          double d2 = Double.parseDouble(this.activity.transferAmount);
          // If formatAmount turns the limit into 500, then an amount of 500.01 is refused while
          // 500.00 passes.
          if (d2 > Double.parseDouble(TransferActivity.formatAmount(singleLimit)))
          {
            TransferActivity.showTip(TransferActivity.instance, "超过转账额度(" + TransferActivity.formatAmount(singleLimit) + "元/笔)");
            return;
          }
        }
        // The daily check is guarded by the daily limit and the day's total.
        if ((dayLimit != null) && (daySpent != null))
        {
          double d1 = Double.parseDouble(this.activity.transferAmount);
          // Today's total plus this amount must not exceed the daily limit. For example, 800
          // already spent with a limit of 1000 and an amount of 250 gives 1050, which is refused.
          if (d1 + Double.parseDouble(TransferActivity.formatAmount(daySpent)) > Double.parseDouble(TransferActivity.formatAmount(dayLimit)))
          {
            TransferActivity.showTip(TransferActivity.instance, "超过转账额度(" + TransferActivity.formatAmount(dayLimit) + "元/天)");
            this.activity.submitButton.setEnabled(true);
            return;
          }
        }
        // The amount is checked against the remaining allowance, while the tip shows the full
        // monthly limit. For example, a limit of 5000 with 4900 spent refuses an amount of 200.
        if ((monthRemaining != null) && (Double.parseDouble(this.activity.transferAmount) > Double.parseDouble(monthRemaining)))
        {
          TransferActivity.showTip(TransferActivity.instance, "超过转账额度(" + TransferActivity.formatAmount(monthLimit) + "元/月)");
          this.activity.submitButton.setEnabled(true);
          return;
        }
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        // yiPayMode sends the payee card number from the lookup and busiCode. The bank path sends
        // type, name and sub-bank codes instead, with no busiCode.
        if (this.activity.yiPayMode)
        {
          localIntent.setClass(TransferActivity.instance, TransferConfirmActivity.class);
          localBundle.putString("Account", this.activity.payeeCardNo);
          localBundle.putString("BankAccount", this.activity.accountNo);
          localBundle.putString("BankName", "易票联");
          localBundle.putString("FundsAmount", this.activity.transferAmount);
          localBundle.putString("UserName", this.activity.accountHolder);
          localBundle.putString("Password", this.activity.password);
          localBundle.putString("Remark", this.activity.remark);
          localBundle.putString("PhoneNum", this.activity.phoneNum);
          localBundle.putString("busiCode", this.activity.busiCode);
        }
        else
        {
          localIntent.setClass(TransferActivity.instance, FundsToBankConfirmActivity.class);
          localBundle.putString("BankAccount", this.activity.accountNo);
          localBundle.putString("BankCode", this.activity.typeCode);
          localBundle.putString("BankName", this.activity.selectedType);
          localBundle.putString("SubBankCode", this.activity.bankCode);
          localBundle.putString("UserName", this.activity.accountHolder);
          localBundle.putString("FundsAmount", this.activity.transferAmount);
          localBundle.putString("Password", this.activity.password);
          localBundle.putString("PhoneNum", this.activity.phoneNum);
          localBundle.putString("Remark", this.activity.remark);
        }
        localIntent.putExtras(localBundle);
        DeviceUtil.logSilently();
        this.activity.startActivity(localIntent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        return;
      }
      // A non-success response code shows the header's message.
      this.activity.submitButton.setEnabled(true);
      this.activity.showShortToast(localPaymentStatusPair.getHeader().getRespMsg());
      return;
    }
    this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
  }
}
