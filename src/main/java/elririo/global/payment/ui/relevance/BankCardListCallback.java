/*
 * Parses the bank card list reply into the static cardList of RelevanceBarCardActivity and
 * refreshes the gallery. Code "0000" loads the cards and submits them. "2103" loads them and asks
 * whether to bind a card. Any other code empties the list and shows the server message, and an
 * empty response empties it and shows the network error text.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import elririo.global.payment.R;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.parse.AccountListParser;

final class BankCardListCallback extends ResponseListener {
    final RelevanceBarCardActivity activity;

    BankCardListCallback(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        this.activity.hideLoading();
        // An empty string is the no-response case, handled by the final else branch.
        if (!"".equals(response)) {
            QueryResponse result = AccountListParser.parse(response);
            if ("0000".equals(result.getHeader().getRespCode())) {
                this.activity.autoSelect = false;
                // cardList is static, so it is cleared before addAll to replace the cards of any
                // earlier reply instead of adding to them.
                RelevanceBarCardActivity.cardList.clear();
                RelevanceBarCardActivity.cardList.addAll(result.getBatchResult().getBatchItems());
                this.activity.refreshGallery();
                // submitCards runs after refreshGallery, so the gallery already shows the new
                // list.
                this.activity.submitCards();
            } else if ("2103".equals(result.getHeader().getRespCode())) {
                this.activity.autoSelect = true;
                RelevanceBarCardActivity.cardList.clear();
                RelevanceBarCardActivity.cardList.addAll(result.getBatchResult().getBatchItems());
                this.activity.refreshGallery();
                // autoSelect was set just above, so this branch shows the two-button dialog and
                // clears the flag again. The bind button reruns the account query, and cancel
                // closes the screen.
                if (this.activity.autoSelect) {
                    this.activity.autoSelect = false;
                    RelevanceBarCardActivity.showTwoButtonDialog(this.activity, "您尚未绑定银行卡，现在去绑定？", "确定", "取消", new BindCardClickListener(this), new CancelBindClickListener(this));
                } else {
                    this.activity.showShortToast(result.getHeader().getRespMsg());
                }
            } else {
                this.activity.autoSelect = false;
                // The list is cleared and no batch items are added, so the gallery ends up empty.
                RelevanceBarCardActivity.cardList.clear();
                this.activity.refreshGallery();
                this.activity.showShortToast(result.getHeader().getRespMsg());
            }
        } else {
            RelevanceBarCardActivity.cardList.clear();
            this.activity.refreshGallery();
            this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
        }

    }

}
