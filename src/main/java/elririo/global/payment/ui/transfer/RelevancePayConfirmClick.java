/*
 * Checks the amount and payment account entered on RelevancePayActivity, then opens
 * RelevanceConfirmActivity with the bank details and an amount formatted to two decimals. The
 * trimmed amount, with any currency suffix removed, is written back to activity.amount, so the
 * activity keeps the cleaned text even when a later check fails.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.R;

import java.text.DecimalFormat;

final class RelevancePayConfirmClick implements View.OnClickListener {
    
    RelevancePayConfirmClick(RelevancePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String accId = activity.accountInput.getText().toString().trim();
        
        // 获取充值金额
        activity.amount = activity.amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.amount)) {
        	activity.showShortToast("请输入充值金额");
        	return;
        } else {
        	// Cuts the last four characters, a separator plus the three-letter code, so "100.00
        	// CNY" becomes "100.00"; this works only when the code ends the text.
        	if (activity.amount.contains("CNY") || activity.amount.contains("HKD") || activity.amount.contains("USD")) {
        		activity.amount = activity.amount.substring(0, activity.amount.length()-4);
        	}
        }
        
        // 选择付款账号
        if (accId.equals("")) {
        	activity.showShortToast("请选择付款账户");
        	return;
        }
        
        // The account is checked after the amount, so when both are missing the amount message is
        // the one shown.
        Intent intent = new Intent();
        intent.setClass(activity.activity, RelevanceConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BankCard", activity.accountNo);
        bundle.putString("BankName", activity.bankName);
        // BankAcc is always sent empty; BankCard and BankCode come from fields of the activity,
        // not from the text typed into accountInput.
        bundle.putString("BankAcc", "");
        bundle.putString("BankCode", activity.accountId);
        DecimalFormat df = new DecimalFormat("0.00");
        // Reformats to two decimals, so "5" is sent as "5.00"; text that is not a number is
        // rejected and the user is asked for the amount again.
        String payAmount;
        try {
            payAmount = df.format(Double.parseDouble(activity.amount));
        } catch (NumberFormatException e) {
            activity.showShortToast("请输入充值金额");
            return;
        }
        bundle.putString("payAmount", payAmount);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final RelevancePayActivity activity;
}
