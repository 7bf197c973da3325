package elririo.global.payment.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 确定短信验证码
 */
final class CompleteClickListener implements View.OnClickListener {
    final PhoneCheckCodeActivity activity;
    CompleteClickListener(PhoneCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Stored on the activity before the thread starts, so the value is set when the check
        // runs.
        activity.code = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.code)) {
            activity.showShortToast("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
        } else {
            // VerifyResultHandler hides this loading indicator when it handles the what=0 result.
            activity.showLoading();
            new PhoneCheckLoadThread(this).start();
        }
    }
}
