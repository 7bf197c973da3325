/*
 * Handles the messages that RequestCodeThread (what 1) and VerifyCodeThread (what 2) post after
 * their calls, reading the raw reply those calls leave in activity.response. Each case hides the
 * loading indicator, parses the reply with XmlParser and treats return_code "0000" as success. A
 * successful code request stores verify_water_no and starts the resend countdown. A successful
 * verification opens ModifyNumberConfirmActivity with the card password and closes this screen.
 * Failures show the server's error_msg when present, or a fixed message otherwise.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;

import java.util.HashMap;

final class ModifyNumberHandler extends Handler {
    final ModifyNumberActivity activity;

    /**
     * The constructor is private; other classes create the handler through the two-argument form
     * below, whose byte argument is ignored.
     */
    private ModifyNumberHandler(ModifyNumberActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.hideLoading();
                if (!TextUtils.isEmpty(activity.response)) {
                    HashMap result = XmlParser.parse(activity.response);
                    if (result != null) {
                        // Written as "0000".equals(...), so a missing return_code counts as
                        // failure instead of throwing.
                        if ("0000".equals(result.get("return_code"))) {
                            activity.waterNo = (String) result.get("verify_water_no");
                            activity.showShortToast("获取验证码成功");
                            activity.codeTimer.start();
                        } else {
                            String errorMsg = (String) result.get("error_msg");
                            if (TextUtils.isEmpty(errorMsg))
                                activity.showShortToast("短信获取失败");
                            else
                                activity.showShortToast(errorMsg);
                            // Every failure path of case 1 sets waterNo to "-1", replacing any
                            // earlier number.
                            activity.waterNo = "-1";
                        }
                    } else {
                        activity.showShortToast("短信获取失败");
                        activity.waterNo = "-1";
                        // Leaves the switch here, so response is not cleared on an unparsable
                        // reply, unlike the other case 1 paths.
                        break;
                    }
                } else {
                    activity.waterNo = "-1";
                    activity.showShortToast(activity.getResources().getString(
                            R.string.net_abnormal));
                }
                // With response cleared, a later case 1 message that finds no new reply reports a
                // network error.
                activity.response = "";
                break;
            case 2:
                activity.hideLoading();
                if (!TextUtils.isEmpty(activity.response)) {
                    HashMap result = XmlParser.parse(activity.response);
                    if (result != null) {
                        if ("0000".equals(result.get("return_code"))) {
                            activity.showShortToast("验证码校验成功");
                            Intent intent = new Intent();
                            intent.setClass(activity, ModifyNumberConfirmActivity.class);
                            Bundle bundle = new Bundle();
                            // The card password reaches the next screen as the "Password" extra.
                            bundle.putString("Password", activity.cardPassword);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.push_left_in,
                                    R.anim.push_left_out);
                            activity.finish();
                        } else {
                            String errorMsg = (String) result.get("error_msg");
                            if (errorMsg != null) {
                                activity.showShortToast(errorMsg);
                                // Exits before response is cleared, so the reply stays in place
                                // whenever error_msg is present.
                                break;
                            } else
                                activity.showShortToast("验证码错误");
                        }
                        activity.response = "";
                    } else {
                        activity.showShortToast(activity.getResources().getString(
                                R.string.net_abnormal));
                    }
                } else {
                    activity.showShortToast(activity.getResources().getString(
                            R.string.net_abnormal));
                }
        }
    }

    ModifyNumberHandler(ModifyNumberActivity modifyNumberActivity, byte b) {
        this(modifyNumberActivity);
    }
}
