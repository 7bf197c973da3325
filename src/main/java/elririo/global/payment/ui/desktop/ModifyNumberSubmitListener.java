/*
 * Validates the verification-code form on ModifyNumberActivity before starting VerifyCodeThread.
 * The trimmed code must be exactly six characters, and waterNo must be non-empty and not "-1".
 * Each failed check shows one toast and stops there.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;

final class ModifyNumberSubmitListener
    implements android.view.View.OnClickListener
{
    final ModifyNumberActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.code = activity.checkNumEdit.getText().toString().trim();
        activity.cardPassword = activity.cardPasswordEdit.getText().toString().trim();
        // Checks stop at the first failure, so an empty code never reaches the length check.
        // cardPassword is read here but is not validated.
        if ("".equals(activity.code))
            activity.showToast("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801", 0);
        else
        if (activity.code.length() != 6)
            activity.showToast("\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u7684\u9A8C\u8BC1\u7801", 0);
        else
        if (TextUtils.isEmpty(activity.waterNo))
            activity.showShortToast("\u8BF7\u5148\u83B7\u53D6\u9A8C\u8BC1\u7801");
        else
        if ("-1".equals(activity.waterNo))
        {
            activity.showShortToast("\u9A8C\u8BC1\u7801\u5DF2\u8FC7\u671F\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6");
            return;
        } else
        {
            // Loading is made non-cancellable before the thread starts, so the user cannot back
            // out of an in-flight check.
            activity.setLoadingCancelable(false);
            (new VerifyCodeThread(activity)).start();
            return;
        }
    }

    ModifyNumberSubmitListener(ModifyNumberActivity modifynumberactivity)
    {
        activity = modifynumberactivity;
    }
}
