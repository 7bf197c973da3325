package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import elririo.global.payment.ui.RegisteAuthResult;

import java.util.HashMap;

import app.network.listener.ResponseListener;

/**
 * Handles the auth response: a return_code of "0000" counts as success, and any other code, or
 * none, counts as failure.
 */
final class EpaylinkAuthCallback extends ResponseListener {
    final RegisterEpaylinkAuthActivity activity;

    EpaylinkAuthCallback(RegisterEpaylinkAuthActivity paramRegisterEpaylinkAuthActivity) {
        this.activity = paramRegisterEpaylinkAuthActivity;
    }

    @Override
    public final void onResponse(String paramString) {
        super.onResponse(paramString);
        // The progress dialog is dismissed here on every completion, so onSuccess and onFailure
        // need not do it.
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap paramHashMap) {
        super.onSuccess(paramHashMap);
        String logoText;
        String resultText;
        String flagText;
        String detailText;
        String returnCode = (String) paramHashMap.get("return_code");
        // An empty or missing return_code is treated as failure, the same as any code other than
        // "0000".
        if ((TextUtils.isEmpty(returnCode)) || (!"0000".equals(returnCode))){
            detailText = (String) paramHashMap.get("error_msg");
            if (TextUtils.isEmpty(detailText)) {
                // Falls back to a fixed message when the server gives no error_msg.
                detailText = "您输入的信息有误，请返回重新输入";
            }
            logoText = "认证失败";
            resultText = "实名认证失败。";
            flagText = "failure";
        } else{
            logoText = "认证成功";
            resultText = "实名认证成功。";
            flagText = "success";
            detailText = "很高兴认识您!您可以享受更多的服务和保障。";
            // Marks the cached user as authenticated only on success; failure leaves the status
            // unchanged.
            activity.userInfo.setRealNameStatus("13");
        }
        
        Intent intent = new Intent();
        Bundle localBundle = new Bundle();
        localBundle.putString("result", resultText);
        localBundle.putString("remsg", detailText);
        localBundle.putString("logo", logoText);
        localBundle.putString("flag", flagText);
        intent.putExtra("msg", localBundle);
        // The result screen is shown on failure, and on success unless finishOnSuccess is set; in
        // that case handleAuthSuccess runs and the screen closes.
        if (((!this.activity.applyCard) || (!"0000".equals(returnCode))))
        {
        	intent.setClass(RegisterEpaylinkAuthActivity.currentActivity,  RegisteAuthResult.class);
        	this.activity.startActivity(intent);
        }
        else
        {
        	this.activity.openApplyCard();
        	RegisterEpaylinkAuthActivity.currentActivity.finish();
        }
    }

    @Override
    public final void onFailure(String paramString) {
        super.onFailure(paramString);
        this.activity.showShortToast(paramString);
    }
}
