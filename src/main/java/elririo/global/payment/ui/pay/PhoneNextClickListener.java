/*
 * Validates the phone number typed on the Yct screen. If it passes and a product is selected,
 * opens YctPayVerifyActivity with the number and the selected product string. Each failed check
 * shows its own toast and stops.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.PatternUtils;

final class PhoneNextClickListener implements View.OnClickListener {
    final YctPayActivity activity;

    PhoneNextClickListener(YctPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The typed text is stored on the activity before any check, so faceText holds the last
        // input even when validation fails.
        this.activity.faceText = this.activity.phoneEdit.getText().toString();
        if ("".equals(this.activity.faceText)) {
            this.activity.showShortToast("请输入手机号码");
        } else if (!PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                this.activity.faceText)) {
            // Reached when the text does not fit the pattern: a prefix of 13, 14, 15 (but not
            // 154), 17 or 18, then eight digits. For example, 13812345678 fits and 15412345678
            // does not.
            this.activity.showShortToast("手机号码格式不正确");
        } else if (this.activity.selectedPayInfo == null) {
            this.activity.showShortToast("产品列表为空");
        } else {
            Intent intent = new Intent();
            intent.setClass(YctPayActivity.instance, YctPayVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PhoneNum", this.activity.faceText);
            bundle.putString("ProductInfo", this.activity.selectedPayInfo);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
