/*
 * Runs on the thread whose looper it was created on. It turns the activation query reply held in
 * activity.responseData into an error message or a result dialog.
 */
package com.brividex.giftcard;

import android.os.Handler;
import android.os.Message;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

/**
 * 处理结果Handler
 *
 */
final class ResultHandler extends Handler {

    final GiftCardQryResultActivity activity;

    ResultHandler(GiftCardQryResultActivity giftcardqryresultactivity) {
        super();
        activity = giftcardqryresultactivity;
    }

    public final void handleMessage(Message message) {
        // Loading is hidden for every message, including the what values that do nothing else.
        activity.hideLoading();
        switch (message.what) {
            // Only what 2 is handled; 0, 1 and any other value just return.
            case 2: // '\002'
                // An empty responseData is treated as a network error.
                if ("".equals(activity.responseData)) {
                    activity.showMessage(activity.getResources().getString(R.string.net_abnormal));
                    activity.getResources().getString(R.string.net_abnormal);
                    DeviceUtil.logSilently();
                    return;
                }
                HashMap hashmap = XmlParser.parse(activity.responseData);
                // Either a result of "0000" or a return_code of "0069" counts as activated. The
                // dialog then offers login, or a return that clears the input form.
                if ("0000".equals(hashmap.get("result")) || "0069".equals(hashmap.get("return_code"))) {
                    GiftCardQryResultActivity.showTwoButtonDialog(activity, "卡片激活成功!", "立即登录", "返回",
                            new LoginClickListener(ResultHandler.this),
                            new ClearInputClickListener(ResultHandler.this));
                    return;
                } else {
                    // A missing errMsg is appended as the text "null".
                    activity.showMessage((new StringBuilder("注册失败,")).append((String) hashmap.get("errMsg")).toString());
                }
                return;
            case 0: // '\0'
            case 1: // '\001'
            default:
                return;
        }
    }
}
