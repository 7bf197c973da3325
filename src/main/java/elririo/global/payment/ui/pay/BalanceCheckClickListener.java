/*
 * Handles a pay click on the verify screen by comparing the sale price with the cached account
 * balance. If the price is higher, it shows a two-button prompt whose buttons go to
 * VoucherPayClickListener2 and CancelBalanceClickListener. Otherwise it opens a password dialog
 * whose confirm button passes the typed text to PasswordConfirmListener. Every listener built here
 * keeps this object so it can reach the activity.
 */
package elririo.global.payment.ui.pay;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.config.AppConfig2;

final class BalanceCheckClickListener implements View.OnClickListener {

	/**
	 * Activity whose salePrice is read here; the child listeners reach it through this field.
	 */
	final YctPayVerifyActivity activity;

	BalanceCheckClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

    public final void onClick(View v) {
        // 判断是否有足够的余额进行支付
        if (Double.valueOf(activity.salePrice) > Double
                .valueOf(AppConfig2.balance)) {
            YctPayVerifyActivity.showTwoButtonDialog(YctPayVerifyActivity.instance, "账户余额不足,请充值!",
                    "确定", "取消", new VoucherPayClickListener2(this), new CancelBalanceClickListener(this));
        } else {
            final EditText passwordInput = new EditText(YctPayVerifyActivity.instance);
            AlertDialog.Builder builder = new AlertDialog.Builder(YctPayVerifyActivity.instance);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            builder.setTitle("请输入账户的支付密码？");
            builder.setView(passwordInput);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new PasswordConfirmListener(this, passwordInput));
            builder.setNegativeButton("取消", new DialogCancelListener(this));
            builder.show();
        }
    }
}
