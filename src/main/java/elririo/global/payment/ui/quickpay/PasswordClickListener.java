/*
 * Validates the typed password on click and stores the normalized value in cardData. It then locks
 * the button and the loading indicator, and either starts ComConfirmSubmitThread or, for posType
 * 50, calls queryAccount with the activity's current response.
 */
package elririo.global.payment.ui.quickpay;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
    final GatheringConfirmComActivity activity;

    PasswordClickListener(GatheringConfirmComActivity gatheringConfirmComActivity) {
        this.activity = gatheringConfirmComActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.cardData = this.activity.pwdInput.getText().toString();
        if (this.activity.isBankCard) {
            // Bank card password is sent padded to eight characters
            if ("".equals(this.activity.cardData)) {
                this.activity.cardData = "        ";
            } else if (this.activity.cardData.length() == 6) {
                this.activity.cardData = "  " + this.activity.cardData;
            } else {
                this.activity.showShortToast("密码长度不正确");
                return;
            }
        } else if ("".equals(this.activity.cardData)) {
            this.activity.showShortToast("请输入密码");
            return;
        } else if (this.activity.cardData.length() < 6) {
            this.activity.showShortToast("密码长度不正确");
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.setLoadingCancelable(false);
        if (this.activity.posType != 50) {
            new ComConfirmSubmitThread(this.activity).start();
        } else {
            this.activity.queryAccount(this.activity.response);
        }
    }
}
