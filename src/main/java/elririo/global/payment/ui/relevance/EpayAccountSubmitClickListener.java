/*
 * Checks the bind form in a fixed order and stops at the first failed check with a toast. It calls
 * addEpayAccount only when every check passes: account length, name, id number, password and the
 * agreement box.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

/**
 * 绑定账号--添加
 *
 */
final class EpayAccountSubmitClickListener implements View.OnClickListener {
    final RelevanceEpayAccountActivity activity;

    EpayAccountSubmitClickListener(RelevanceEpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The account number is saved on the activity before the checks, so it is stored even when
        // validation fails.
        this.activity.epayAccountNo = this.activity.epayNoEt.getText().toString();
        if ("".equals(this.activity.epayAccountNo)) {
            this.activity.showShortToast("请输入云汇通账号");
        } else if (this.activity.epayAccountNo.length() >= 13 && this.activity.epayAccountNo.length() <= 19) {
            this.activity.userName = this.activity.userNameEt.getText().toString();
            // "".contains(x) is true only when x is empty, so this catches an empty name; a name
            // made only of spaces passes.
            if ("".contains(this.activity.userName)) {
                this.activity.showShortToast("请输入开户人姓名");
            } else if ("".equals(this.activity.idNo)) {
                this.activity.showShortToast("证件号码不能为空");
            } else if (!PatternUtils.isValidInput(this.activity.idNo)) {
                this.activity.showShortToast("证件号码格式不正确，请重新输入");
            } else {
                // The password is trimmed, so leading and trailing spaces don't count toward the
                // minimum of 6 characters.
                this.activity.password = this.activity.passwordEt.getText().toString().trim();
                if (this.activity.password.equals("")) {
                    this.activity.showShortToast("请输入支付密码");
                } else if (this.activity.password.length() < 6) {
                    this.activity.showShortToast("支付密码长度不正确");
                } else if (!this.activity.agreeCheckBox.isChecked()) {
                    this.activity.showShortToast("请阅读并同意协议");
                } else {
                    this.activity.addEpayAccount();
                }
            }
        } else {
            this.activity.showShortToast("卡号长度不正确，请重新输入");
        }

    }

}
