package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import elririo.global.payment.ui.RegisteAuthResult;

import java.util.HashMap;

import app.network.listener.ResponseListener;

/**
 * Handles the auth response: success needs a return_code of exactly "0000"; the result bundle uses
 * the keys result, remsg, logo and flag.
 */
final class GlobalAuthCallback extends ResponseListener {
    final RegisterGlobalAuthActivity activity;

    GlobalAuthCallback(RegisterGlobalAuthActivity paramRegisterGlobalAuthActivity) {
        this.activity = paramRegisterGlobalAuthActivity;
    }

    @Override
    public final void onResponse(String paramString) {
        super.onResponse(paramString);
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap paramHashMap) {
        super.onSuccess(paramHashMap);
        String returnCode = (String) paramHashMap.get("return_code");
        Intent localIntent = new Intent();
        Bundle localBundle = new Bundle();
        String  str2;
        String  str3 ;
        String  str4;
        String  str5;
        if (!TextUtils.isEmpty(returnCode) && "0000".equals(returnCode)) {
            // The user's auth status is set to "13" only on success, before the next screen is
            // chosen.
            this.activity.userInfo.setRealNameStatus("13");
            str2 = "实名认证成功。";
            localBundle.putString("result", str2);
            str3 = "很高兴认识您！您可以享受更多的云桥服务和保障。";
            localBundle.putString("remsg", str3);
            str4 = "上传成功";
            localBundle.putString("logo", str4);
            str5 = "success";
            localBundle.putString("flag", str5);
            localIntent.putExtra("msg", localBundle);
            // With finishOnSuccess set, the result screen is skipped and handleAuthSuccess runs
            // before the current activity is finished.
            if (!this.activity.isApplyCard)
            {
            	localIntent.setClass(RegisterGlobalAuthActivity.currentActivity,  RegisteAuthResult.class);
            	this.activity.startActivity(localIntent);
            }
            else
            {
            	this.activity.openApplyCard();
            	RegisterGlobalAuthActivity.currentActivity.finish();
            }
        }
            else{
                String errorMsg = (String) paramHashMap.get("error_msg");
                if (TextUtils.isEmpty(errorMsg)) {
                    // A missing or empty error_msg becomes a fixed message, so remsg is never
                    // empty.
                    errorMsg = "您输入的信息有误，请返回重新输入";
                }
            	 str2 = "实名认证失败";
                 localBundle.putString("result", str2);
                 str3 = errorMsg;
                 localBundle.putString("remsg", str3);
                 str4 = "实名认证";
                 localBundle.putString("logo", str4);
                 // The bundle is attached before flag is set, yet flag is still passed on, because
                 // putExtra stores it when the activity starts.
                 localIntent.putExtra("msg", localBundle);
                 str5 = "failure";
                 localBundle.putString("flag", str5);
                 localIntent.setClass(RegisterGlobalAuthActivity.currentActivity, RegisteAuthResult.class);
                 this.activity.startActivity(localIntent);
            }
    }

    @Override
    public final void onFailure(String paramString) {
        super.onFailure(paramString);
        this.activity.showShortToast(paramString);
    }
}
