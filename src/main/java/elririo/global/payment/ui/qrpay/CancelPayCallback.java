/*
 * Handles the server reply to the cancel request sent by PayConfirmActivity.cancelPay, and hides
 * the loading indicator before acting on either outcome.
 */
package elririo.global.payment.ui.qrpay;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class CancelPayCallback extends ResponseListener {
    final PayConfirmActivity activity;

    CancelPayCallback(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HashMap hashMap) {
        super.onSuccess(hashMap);
        activity.hideLoading();
        // A respCode of "0000" opens the result page in success mode with the user's card, the
        // destination card and the amount; any other code opens it in failure mode with respMsg as
        // the reason.
        if ("0000".equals(hashMap.get("respCode"))) {
            activity.showPaySuccess("取消付款", "取消付款成功 ", ((GlobalApplication) activity.getApplication()).getUserInfo().getCardNo(), activity.destCardNo, activity.amount);
        } else {
            activity.showPayFailure("取消付款", "取消付款失败 ", (String) hashMap.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String s) {
        // A transport failure opens no result page: the confirm page stays open and only a
        // network-error toast appears.
        super.onFailure(s);
        activity.hideLoading();
        activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
    }
}
