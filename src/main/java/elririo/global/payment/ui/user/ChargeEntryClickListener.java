/*
 * Charge-button handler on the user account screen that routes by the cached real-name status in
 * userInfo5. Statuses 90, 21 or 23 open a two-button prompt whose buttons are
 * CertificationConfirmListener and DialogCancelListener. Statuses 01 or 03 give an under-review
 * toast. Statuses 13 or 11 open ChargeInputActivity, but only for a CNY or RMB account.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import elririo.global.payment.ui.qrpay.ChargeInputActivity;

/**
 * 充值点击监听类
 */
final class ChargeEntryClickListener implements View.OnClickListener {
    final UserAccountActivity activity;

    ChargeEntryClickListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// Any other status, including one written later by RealNameQueryCallback, matches no
    	// branch and the click does nothing; a null status throws NullPointerException at this
    	// first check.
    	if (activity.userInfo5.getRealNameStatus().equals("90")
            || activity.userInfo5.getRealNameStatus().equals("21") || activity.userInfo5.getRealNameStatus().equals("23")) {

            String s = "该卡尚未通过实名认证，马上去实名？";
            UserAccountActivity.showTwoButtonDialog(activity.activity, s, "确定", "取消",
                    new CertificationConfirmListener(this), new DialogCancelListener(this));
        } else if (activity.userInfo5.getRealNameStatus().equals("01") || activity.userInfo5.getRealNameStatus().equals("03")) {
            Toast.makeText(activity.activity, "实名认证审核中...", Toast.LENGTH_SHORT).show();
        } else if (activity.userInfo5.getRealNameStatus().equals("13") || activity.userInfo5.getRealNameStatus().equals("11")) {
        	// The currency is compared ignoring case, so "cny" or "Rmb" also reach
        	// ChargeInputActivity; any other currency only toasts that the account does not
        	// support the service.
        	if (!activity.userInfo5.getCurrency().equalsIgnoreCase("CNY") && !activity.userInfo5.getCurrency().equalsIgnoreCase("RMB")) {
        		 Toast.makeText(activity.activity, "您的账户暂时不支持该业务", Toast.LENGTH_SHORT).show();
        	} else {
	            Intent intent = new Intent(activity.activity, ChargeInputActivity.class);
	            activity.startActivity(intent);
        	}
        }
    }
}
