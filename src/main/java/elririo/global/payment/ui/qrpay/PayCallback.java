/*
 * Handles the server reply to PayConfirmActivity.pay, and hides the loading indicator before
 * acting on any outcome.
 */
package elririo.global.payment.ui.qrpay;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class PayCallback extends ResponseListener {
    final PayConfirmActivity activity;

    PayCallback(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HashMap hashMap) {
        super.onSuccess(hashMap);
        activity.hideLoading();
        // "0000" opens the success result page and finishes the confirm page. "2101" keeps the
        // user on this page and shows a wrong-password tip on PayConfirmActivity.currentActivity.
        // Any other code opens the failure page with respMsg as the reason.
        if ("0000".equals(hashMap.get("respCode"))) {
            activity.showPaySuccess( "付款", "付款成功 ", ((GlobalApplication) activity.getApplication()).getUserInfo().getCardNo(), activity.destCardNo, activity.amount);
        } else if ("2101".equals(hashMap.get("respCode"))) {
            PayConfirmActivity.showTip(PayConfirmActivity.currentActivity,"支付密码错误，请重新输入！");
        } else {
            activity.showPayFailure("付款", "付款失败 ", (String) hashMap.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String s) {
        // A transport failure leaves the confirm page open and shows only the network-error toast.
        super.onFailure(s);
        activity.hideLoading();
        activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
    }
}
