/*
 * Handles the reply to the available-balance request for a bank withdrawal, on the handler's
 * thread. It resets the loading view and submit button, parses the reply, and checks the entered
 * amount against the per-transaction limit and then the remaining monthly limit. Only when both
 * checks pass does it open AccountBankConfirmctivity, passing bank name, card number, password and
 * amount in a Bundle. All input is read from the activity reached through the click listener the
 * handler was built with.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.transfer.AccountBankConfirmctivity;

final class AccountToBankHandler extends Handler
{
  /**
   * Click listener whose activity holds the entered amount, card number, bank name and password
   * that this handler reads.
   */
  final WithdrawClickListener holder;

  AccountToBankHandler(WithdrawClickListener holder)
  {
    this.holder = holder;
  }

  public final void handleMessage(Message message)
  {
    // Loading and the submit button are reset before any check, so every reply, even an empty one,
    // lets the user try again.
    holder.activity.hideLoading();
    String accountValue = (String)message.obj;
    holder.activity.submitButton.setEnabled(true);
    // A null or empty reply is dropped with no message to the user.
    if ((accountValue != null) && (!accountValue.equals("")))
    {
      PaymentStatusPair resultPair = AvailableBalanceParser.parseAvailableBalance(accountValue);
      if ("0000".equals(resultPair.getHeader().getRespCode()))
      {
        PaymentStatusRecord record = resultPair.getRecord();
        if (record != null)
        {
          String month = record.getMonthSpent();
          String year = record.getMonthUpperLimit();
          String repayBalanceYear = record.getSingleLimit();
          record.getCenterDayUpperLimit();
          record.getAvailableBalance();
          String month_limit = null;
          if ((month != null) && (year != null))
          {
            // Remaining allowance for the month
            double monthbalance = Double.parseDouble(month);
            double yearbalance = Double.parseDouble(year);
            // For example, getMonthUpperLimit "5000" and getMonthSpent "1200" give 3800.0, which
            // formatAmount turns into the month limit compared below.
            month_limit = AccountToBankActivity.formatAmount(String.valueOf(yearbalance - monthbalance));
          }
          if (repayBalanceYear != null)
          {
            // pendingInfo holds the entered amount as text; a non-numeric value makes parseDouble
            // throw NumberFormatException.
            double drawMoney = Double.parseDouble(holder.activity.pendingInfo);
            double repayBalanceYearint = Double.parseDouble(AccountToBankActivity.formatAmount(repayBalanceYear));
            // The per-transaction check runs first and returns, so when both limits are exceeded
            // only the per-transaction dialog appears.
            if (drawMoney > repayBalanceYearint)
            {
              holder.activity.showRealNameDialog("超过充值额度", AccountToBankActivity.formatAmount(repayBalanceYear), "笔");
              return;
            }
          }
          // If month spent or the upper limit is missing, month_limit stays null and only the
          // per-transaction limit is enforced.
          if ((month_limit != null) && (Double.parseDouble(holder.activity.pendingInfo) > Double.parseDouble(month_limit)))
          {
            holder.activity.showRealNameDialog("超过充值额度", AccountToBankActivity.formatAmount(month_limit), "月");
          }
          else
          {
            // Both limits passed: the confirmation screen receives the four values under these
            // Bundle keys.
            holder.activity.intent = new Intent();
            holder.activity.intent.setClass(holder.activity.activity, AccountBankConfirmctivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("BankName", holder.activity.bankName);
            bundle.putString("BankAccount", holder.activity.cardNumber);
            bundle.putString("Password", holder.activity.pendingValue);
            bundle.putString("Amount", holder.activity.pendingInfo);
            holder.activity.intent.putExtras(bundle);
            holder.activity.startActivity(holder.activity.intent);
            holder.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
          }
        }
      }
      else
      {
        // Any response code other than "0000" shows the server's message and goes no further.
        holder.activity.showShortToast(resultPair.getHeader().getRespMsg());
      }
    }
  }
}
