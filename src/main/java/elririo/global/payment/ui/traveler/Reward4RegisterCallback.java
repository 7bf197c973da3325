/*
 * Receives the outcome of the reward registration sent when the opt-in box is checked. Every
 * response hides the loading indicator. A Result of "0000" shows a toast and then logs in with the
 * activity's card number and password MD5; any other result, or a failure, shows only a failure
 * toast.
 */
package elririo.global.payment.ui.traveler;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class Reward4RegisterCallback extends ResponseListener {
    final TravelerReward4RegisterActivity activity;

    Reward4RegisterCallback(TravelerReward4RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(String message) {
        super.onResponse(message);
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(
            HashMap hashMap) {
        super.onSuccess(hashMap);
        if ("0000".equals(hashMap.get("Result"))) {
            this.activity.showShortToast("注册成功");
            // 注册成功，自动登陆
            this.activity.login(
                    this.activity.cardNumber, this.activity.passwordMd5);
        } else {
            this.activity.showShortToast("注册失败");
        }
    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);
        activity.showShortToast("注册失败");
    }
}
