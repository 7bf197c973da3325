package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.util.CardTextUtil;

/**
 * Submit button: checks the SMS code and the agreement, then has the code checked on a background
 * thread; the handler binds the card when the code is right.
 */
final class BankCardSubmitListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    BankCardSubmitListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.verifyCode = activity.checkNumEt.getText().toString().trim();
        // A null waterNo means no code has been requested yet. "-1" marks an expired one, and both
        // are checked before the typed code.
        if (activity.waterNo == null) {
            activity.showShortToast("请先获取验证码");
            return;
        }
        if ("-1".equals(activity.waterNo)) {
            activity.showShortToast("验证码已过期，请重新获取");
            return;
        }
        if (CardTextUtil.isEmpty(activity.verifyCode)) {
            activity.showShortToast("请输入验证码");
            return;
        }
        if (!activity.protocolCheckBox.isChecked()) {
            activity.showShortToast("请同意关联银行卡");
            return;
        }
        // Loading cannot be cancelled while the code is being checked.
        activity.setLoadingCancelable(false);
        new ValidateBankCardThread(activity).start();
    }
}
