/*
 * When the user has no phone number on record, offers to bind one through a two-button dialog
 * whose buttons run BindPhoneConfirmListener and BindPhoneCancelListener; when a number exists,
 * the click does nothing.
 */
package elririo.global.payment.ui.relevance;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.ui.BaseActivity;

final class BindPhoneClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    BindPhoneClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty treats a null number and an empty one the same way.
        if (TextUtils.isEmpty(activity.userInfo.getPhoneNum())) {
            // 提示绑定手机号码
            BaseActivity.showTwoButtonDialog(activity.self, "该账户暂未绑定手机，马上去绑定？", "确定", "取消", new BindPhoneConfirmListener(this), new BindPhoneCancelListener(this));
        }
    }
}
