/*
 * Handles the verification reply: on respCode "0000" it calls queryBindCard without hiding
 * loading, otherwise it hides loading and shows respMsg in a long toast. A failure hides loading
 * and shows the error.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class VerifyCallback extends ResponseListener {
    final RelevanceAccountActivity activity;

    VerifyCallback(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HashMap<String, String> result) {
        super.onSuccess(result);

        if ("0000".equals(result.get("respCode"))) {
            activity.queryBindCard();
        } else {
            activity.hideLoading();
            activity.showLongToast(result.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
        activity.hideLoading();
        activity.showShortToast(error);
    }
}
