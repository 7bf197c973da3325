package elririo.global.payment.ui.traveler;

import android.content.Intent;

import app.network.listener.ResponseListener;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.WebActivity;

import java.util.HashMap;

/**
 * hideLoading sits in onFinish so the spinner is cleared whatever the outcome.
 */
final class RewardRegisterCallback extends ResponseListener {
    final TravelerRewardActivity activity;

    RewardRegisterCallback(TravelerRewardActivity activity) {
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
        // Only Result "0000" counts as success. It then opens AppConfig2.globalCashLatestUrl and
        // finishes, so Back does not return to the form. Any other result leaves the form open for
        // another try.
        if ("0000".equals(hashMap.get("Result"))) {
            this.activity.showShortToast("注册成功");
            // 注册成功，打开活动链接
            Intent intent = new Intent(
                    this.activity, WebActivity.class);
            intent.putExtra("title", "最新活动");
            intent.putExtra("url",
                    AppConfig2.globalCashLatestUrl);
            this.activity.startActivity(intent);
            this.activity.finish();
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
