/*
 * Handles the reply to a request to remove a supplementary card. Success returns to the card list
 * screen and closes the other screens; failure shows the server's message or the error text.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.PaymentRequestPair;
import elririo.global.payment.parse.RecordListParser;

final class SupplementaryCardRemoveResultCallback extends ResponseListener {

    final SupplementaryCardRemoveActivity activity;

    SupplementaryCardRemoveResultCallback(SupplementaryCardRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String result) {
        super.onResponse(result);

        // The spinner is hidden before parsing so it clears even when the reply holds no result.
        activity.hideLoading();

        PaymentRequestPair parser = RecordListParser.parse(result);
        // No reply (a network failure) parses to no result; onFailure reports it.
        if (parser.getResult() == null) {
            return;
        }

        String transTypeOut = parser.getResult().getResultCode();

        if (!TextUtils.isEmpty(transTypeOut)) {

            // 交易码不为空
            if ("0000".equals(transTypeOut)) {
                // 交易码为----0000----成功交易
                activity.showShortToast("解除关系成功");

                // The card list screen is started first, and the other screens are finished after
                // it.
                activity.startActivityWithAnim(SupplementaryCardMainActivity.class);

                SupplementaryCardRemoveActivity.finishOtherActivities();

            } else {// 交易失败
                activity.showShortToast(parser.getResult().getResultMessage());
            }
        }
    }

    @Override
    public final void onFailure(String errMsg) {
        super.onFailure(errMsg);

        // The base handling runs first, then errMsg is shown as a toast.
        activity.showShortToast(errMsg);
    }
}
