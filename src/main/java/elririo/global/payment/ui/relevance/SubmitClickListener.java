/*
 * Checks the bind-card form in a fixed order and starts the submit thread only if every check
 * passes; each failure shows one message and returns. It requires a chosen bank that accepts the
 * chosen card type, and a card number of 16 to 19 characters once spaces are removed. When
 * isSubmitting is set it also requires an expiry date and a security code, and otherwise it clears
 * both. Finally it requires a payment password and a mobile number.
 */
package elririo.global.payment.ui.relevance;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.util.CardTextUtil;

final class SubmitClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    SubmitClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 确认按钮点击事件
        // 检验输入的信息
        if (TextUtils.isEmpty(activity.selectedBankName)) {
            activity.showShortToast("请选择银行名称");
            return;
        }
        // A bank whose accountTypes entry equals the chosen bankAccType rejects that type, and an
        // entry of "03" also rejects "00", so such a bank accepts only "02".
        if (activity.bankAccType.equals(activity.accountTypes[activity.selectedBankIndex])) {
            activity.showMessage(activity.selectedBankName + "暂不支持绑定" + activity.cardTypeName);
            return;
        } else if ("03".equals(activity.accountTypes[activity.selectedBankIndex]) && "00".equals(activity.bankAccType)) {
            activity.showMessage(activity.selectedBankName + "暂不支持绑定" + activity.cardTypeName);
            return;
        }

        // 检验卡号
        activity.bankAccNo = activity.bankCardNoEt.getText().toString().trim().replace(" ", "");
        // Spaces were stripped from the number just above, so a number typed in groups is checked
        // as one digit string.
        if (CardTextUtil.isEmpty(activity.bankAccNo)) {
            activity.showShortToast("请输入银行卡号");
            return;
        }
        // Only the length is checked here, not the characters.
        if (activity.bankAccNo.length() < 16 || activity.bankAccNo.length() > 19) {
            activity.showShortToast("卡号长度不正确，请重新输入");
            return;
        }

        // 验证有效期和安全码
        if (activity.isSubmitting) {
            if (CardTextUtil.isEmpty(activity.validity)) {
                activity.showShortToast("请输入有效期");
                return;
            } else if (activity.validity.length() < 6) {
                activity.showShortToast("有效期长度不对");
                return;
            }
            activity.cvv2 = activity.cvcEt.getText().toString().trim();
            if (CardTextUtil.isEmpty(activity.cvv2)) {
                activity.showShortToast("请输入安全码");
                return;
            } else if (activity.cvv2.length() < 3) {
                activity.showShortToast("安全码长度不对");
                return;
            }
        } else {
            // Clearing these keeps values from an earlier credit card attempt out of any other
            // submission.
            activity.validity = "";
            activity.cvv2 = "";
        }

        activity.payPassword = activity.payPasswordEt.getPassword();
        if (TextUtils.isEmpty(activity.payPassword)) {
            activity.showShortToast("请输入全球付支付密码");
            return;
        }

        activity.mobNo = activity.mobileNoEt.getText().toString().trim();
        // The number was trimmed, so input made only of spaces also counts as empty.
        if ("".equals(activity.mobNo)) {
            activity.showShortToast("请输入手机号码");
            return;
        }
        // 提交数据
        RelevanceBankCardActivity.startSubmitThread(activity);
    }
}
