/*
 * Checks the bind form in a fixed order and stops at the first failed check with a toast. It calls
 * addGlobalpayAccount only when account length, name, id number, password and the agreement box
 * all pass.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

/**
 * 绑定全球付账号--添加
 *
 */
final class GlobalpayAccountSubmitClickListener implements View.OnClickListener {
    final RelevanceGlobalpayAccountActivity activity;

    GlobalpayAccountSubmitClickListener(RelevanceGlobalpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // userPhone receives the account field text and is stored even when a later check fails.
        this.activity.userPhone = this.activity.globalpayNoEdit.getText().toString();
        if ("".equals(this.activity.userPhone)) {
            this.activity.showShortToast("请输入全球付账号");
        } else if (this.activity.userPhone.length() >= 13 && this.activity.userPhone.length() <= 19) {
            this.activity.userIdNo = this.activity.userNameEdit.getText().toString();
            // userIdNo holds the name field text. "".contains(x) is true only when x is empty, so
            // a name made only of spaces passes.
            if ("".contains(this.activity.userIdNo)) {
                this.activity.showShortToast("请输入开户人姓名");
            } else if ("".equals(this.activity.userNick)) {
                this.activity.showShortToast("证件号码不能为空");
            } else if (!PatternUtils.isValidInput(this.activity.userNick)) {
                this.activity.showShortToast("证件号码格式不正确，请重新输入");
            } else {
                // userEmail holds the trimmed password text, which must be at least 6 characters
                // long.
                this.activity.userEmail = this.activity.passwordEdit.getText().toString().trim();
                if (this.activity.userEmail.equals("")) {
                    this.activity.showShortToast("请输入支付密码");
                } else if (this.activity.userEmail.length() < 6) {
                    this.activity.showShortToast("支付密码长度不正确");
                } else if (!this.activity.readAgreementBox.isChecked()) {
                    this.activity.showShortToast("请阅读并同意协议");
                } else {
                    this.activity.addGlobalpayAccount();
                }
            }
        } else {
            this.activity.showShortToast("卡号长度不正确，请重新输入");
        }

    }

}
