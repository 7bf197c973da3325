/*
 * On every focus change of the account field, whether focus is gained or lost, it stores the field
 * text in bankCode and calls queryBalance when that text is non-empty; a missing userInfo only
 * toasts.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 焦点监听
 */
final class VcnCardFocusListener implements View.OnFocusChangeListener {
    final VcnCardPayActivity activity;

    VcnCardFocusListener(VcnCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean isFocused) {
        if (activity.userInfo == null) {
            activity.showShortToast("查询信息失败，请退出重试");
        } else {
            activity.bankCode = activity.et_account.getText().toString();
            if (!"".equals(activity.bankCode)) {
                activity.queryBalance(activity.bankCode);
            }
        }
    }
}
