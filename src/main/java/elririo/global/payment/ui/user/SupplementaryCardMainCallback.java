/*
 * Handles the reply that lists a user's supplementary cards. On a "0000" code it stores the cards
 * on the activity and builds the gallery from them; any other non-empty code closes the screen.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.PaymentRequestPair;
import elririo.global.payment.parse.RecordListParser;
import elririo.global.payment.util.DeviceUtil;

final class SupplementaryCardMainCallback extends ResponseListener {

    final SupplementaryCardMainActivity activity;

    SupplementaryCardMainCallback(SupplementaryCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String result) {
        super.onResponse(result);

        PaymentRequestPair parser = RecordListParser.parse(result);
        // No reply (a network failure) parses to no result; onFailure reports it.
        if (parser.getResult() == null) {
            return;
        }

        // An empty code, like a missing result, leaves the screen untouched.
        String transTypeOut = parser.getResult().getResultCode();

        if (!TextUtils.isEmpty(transTypeOut)) {

            // 交易码不为空
            if ("0000".equals(transTypeOut)) {
                // 交易码为----0000----成功交易
                activity.cardItems = parser.getResult().getCardItems();

                String logMessage = "carditems length is " + activity.cardItems.size();

                DeviceUtil.logSilently();

                // Card items and card type are set before initGallery is handed the activity, so
                // it sees this reply's data.
                activity.userInfo.setCardType("0");

                SupplementaryCardMainActivity.initGallery(activity);

            } else {
                activity.finish();
            }
        }
    }

    /**
     * Failures are passed to the base listener only; nothing is shown or closed here.
     */
    @Override
    public final void onFailure(String errMsg) {
        super.onFailure(errMsg);
    }
}
