/*
 * Handles the unbind reply by reading respCode, not the result key the deposit handlers read. Code
 * "0000" shows a success dialog whose button calls checkSignStatus. Other codes show respMsg as a
 * toast, and failures show their message.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class UnbindResponseHandler extends ResponseListener {
    final RelevanceBarCardActivity activity;

    UnbindResponseHandler(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        // hideLoading lives here, so onSuccess and onFailure deal only with the outcome.
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap map) {
        super.onSuccess(map);
        if ("0000".equals(map.get("respCode"))) {
            RelevanceBarCardActivity.showConfirmDialog(this.activity, "解绑成功", "确定", new UnbindDoneClickListener(this));
        } else {
            this.activity.showShortToast((String) map.get("respMsg"));
        }

    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);
        this.activity.showShortToast(message);
    }

}
