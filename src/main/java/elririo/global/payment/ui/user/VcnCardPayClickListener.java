package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 支付监听
 */
final class VcnCardPayClickListener implements View.OnClickListener {
    final VcnCardPayActivity activity;

    VcnCardPayClickListener(VcnCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The password field's text is kept in password (read by submitPayment) and the trimmed
        // account in bankCode; the password is not trimmed.
        activity.password = activity.et_pwd.getText().toString();
        activity.bankCode = activity.et_account.getText().toString().trim();
        // With no amount handed in, the amount is the one typed in the (then enabled) field.
        if (activity.balance.isEnabled()) {
            activity.amount = activity.balance.getText().toString().trim();
        }

        if ("".equals(activity.bankCode)) {
            activity.showShortToast("请输入账号");
        } else if ("".equals(activity.password)) {
            activity.showShortToast("请输入支付密码");
        } else if ("".equals(activity.amount)) {
            activity.showShortToast("请输入金额");
        } else {
            // With no resolved card number the account is looked up first and payment starts from
            // the handler; otherwise payment starts at once.
            if (activity.cardNo == null || "".equals(activity.cardNo)) {
                // Loading is made non-cancelable so the user cannot leave while the request runs.
                activity.setLoadingCancelable(false);
                VcnCardPayActivity.queryAccount(activity.bankCode, new VcnAccountQueryHandler(this));
            } else {
                activity.setLoadingCancelable(false);
                new VcnPaymentRequestThread(activity).start();
            }
        }
    }

}
