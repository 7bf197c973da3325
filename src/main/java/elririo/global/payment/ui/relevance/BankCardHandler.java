package elririo.global.payment.ui.relevance;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;

import java.util.HashMap;

/**
 * Handles the replies of the two background requests of the bank-card binding:
 * 2 = verification code requested (3212), 3 = verification code checked (3214), which then binds
 * the card.
 */
final class BankCardHandler extends Handler {
    final RelevanceBankCardActivity activity;

    BankCardHandler(RelevanceBankCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                activity.hideLoading();
                // Code 2 hides loading at once. Code 3 hides it only after the reply is read, in
                // each branch.
                if (!TextUtils.isEmpty(activity.response)) {
                    HashMap resultMap = XmlParser.parse(activity.response);
                    if (resultMap == null) {
                        activity.showShortToast("短信获取失败");
                        // Every failure path sets waterNo to "-1". Only a "0000" reply stores the
                        // server's verify_water_no.
                        activity.waterNo = "-1";
                    } else if ("0000".equals(resultMap.get("return_code"))) {
                        activity.waterNo = (String) resultMap.get("verify_water_no");
                        activity.showShortToast("获取验证码成功");
                        activity.codeTimer.start();
                    } else {
                        String errorMsg = (String) resultMap.get("error_msg");
                        if (TextUtils.isEmpty(errorMsg)) {
                            activity.showShortToast("短信获取失败");
                        } else {
                            activity.showShortToast(errorMsg);
                        }
                        activity.waterNo = "-1";
                    }
                } else {
                    activity.waterNo = "-1";
                    activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                }
                // The response is cleared after each reply, so a later message cannot read it
                // again.
                activity.response = "";
                break;

            case 3:
                if (!TextUtils.isEmpty(activity.response)) {
                    HashMap resultMap = XmlParser.parse(activity.response);
                    activity.response = "";
                    if (resultMap != null && "0000".equals(resultMap.get("return_code"))) {
                        activity.hideLoading();
                        // Binding starts only after the code check returns "0000". A null parse or
                        // another code shows error_msg, or a fallback text when that is missing.
                        RelevanceBankCardActivity.bindBankCard(activity);
                    } else {
                        activity.hideLoading();
                        String errorMsg = resultMap == null ? null : (String) resultMap.get("error_msg");
                        if (errorMsg != null) {
                            activity.showShortToast(errorMsg);
                        } else {
                            activity.showShortToast("验证码错误");
                        }
                    }
                } else {
                    activity.hideLoading();
                    activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                }
                break;

            default:
                break;
        }
    }
}
