/*
 * Handles the reply that loads the card about to be removed. It stores the principal card number
 * of the first card item on the activity, or shows the server's message when the code is not
 * "0000".
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.PaymentRequestPair;
import elririo.global.payment.model.CardItem;
import elririo.global.payment.parse.RecordListParser;

final class SupplementaryCardRemoveLoadCallback extends ResponseListener {

    final SupplementaryCardRemoveActivity activity;


    SupplementaryCardRemoveLoadCallback(SupplementaryCardRemoveActivity activity) {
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

        String transTypeOut = parser.getResult().getResultCode();

        if (!TextUtils.isEmpty(transTypeOut)) {

            // 交易码不为空
            if ("0000".equals(transTypeOut)) {

                // Only the first card item is read, so a success reply must carry at least one; an
                // empty list would throw here.
                activity.mainCardNo = ((CardItem) parser.getResult().getCardItems().get(0)).principalCardNo;


            } else {// 交易失败
                activity.showShortToast(parser.getResult().getResultMessage());
            }
        }
    }

    /**
     * Failures go only to the base listener.
     */
    @Override
    public final void onFailure(String errMsg) {
        super.onFailure(errMsg);
    }
}
