/*
 * Confirm button of TransferConfirmActivity. It compares the amount plus fee with the account
 * total and either offers a recharge dialog or opens TransferConfirmCodeActivity with the transfer
 * details. The fee is read from activity.track3, which ServiceCostHandler sets, so this depends on
 * the fee query having completed.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;

final class TransferConfirmClick implements View.OnClickListener {
    
    TransferConfirmClick(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        double fundsAmountDobule = Double.valueOf(activity.fundsAmount);
        // The balance counts as short only when amount plus fee is strictly greater than
        // totalAmount, so 90 plus 10 against 100 still goes on to the code screen.
        if (fundsAmountDobule + Double.valueOf(TransferConfirmActivity.formatAmount(activity.track3)) > Double
                .valueOf(activity.totalAmount)) {
            TransferConfirmActivity.showTwoButtonDialog(activity.activity, "账户余额不足,请充值!", "确定", "取消",
                    new InsufficientBalanceRechargeClick(TransferConfirmClick.this),
                    new InsufficientBalanceCancelClick(TransferConfirmClick.this));
        } else {
        	// 跳转密码输入界面
            Intent intent = new Intent(activity.activity, TransferConfirmCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Account", activity.account);
            bundle.putString("FundsAmount", activity.fundsAmount);
            // bankName selects CardType: each of two specific names gives 3 or 2, and any other
            // name, including null, gives 1.
            if (activity.bankName != null && activity.bankName.equals("全球付")) {
                bundle.putString("CardType", "3");
            } else if (activity.bankName != null && activity.bankName.equals("易票联")) {
                bundle.putString("CardType", "2");
            } else {
                bundle.putString("CardType", "1");// 本地卡号
            }
            bundle.putString("BankAccount", activity.bankAccount);
            bundle.putString("UserName", activity.userName);
            bundle.putString("Remark", activity.remark);
            bundle.putString("PhoneNum", activity.phoneNum);
            bundle.putString("ServiceCost", TransferConfirmActivity.formatAmount(activity.track3));
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    final TransferConfirmActivity activity;
}
