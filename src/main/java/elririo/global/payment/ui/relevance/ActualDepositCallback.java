/*
 * Handles the server reply for the actual-deposit screen. With result "0000" it swaps in the
 * layout and shows the status. Any other result shows a confirm dialog whose button closes the
 * activity.
 */
package elririo.global.payment.ui.relevance;

import android.text.TextUtils;

import app.network.listener.ResponseListener;

import elririo.global.payment.R;

import java.util.HashMap;

final class ActualDepositCallback extends ResponseListener {
    final ActualDepositActivity activity;

    ActualDepositCallback(ActualDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        // hideLoading lives here rather than in onSuccess or onFailure, so those two deal only
        // with the outcome.
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap map) {
        super.onSuccess(map);
        if ("0000".equals(map.get("result"))) {
            // The layout is set before initViews so that initViews works on the views of this
            // layout.
            this.activity.setContentView(R.layout.activity_relevance_actual);
            this.activity.initViews();
            // Only a status of exactly "0" gives showStatus(true); any other value, or a missing
            // key, gives false.
            if ("0".equals(map.get("status"))) {
                this.activity.showStatus(true);
            } else {
                this.activity.showStatus(false);
            }
        } else {
            String errMsg = (String) map.get("errMsg");
            // A null or empty errMsg falls back to the fixed text, so the dialog always has a
            // message.
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "请求失败";
            }

            ActualDepositActivity.showConfirmDialog(this.activity, errMsg, "确定", new ActualDepositDismissClickListener(this));
        }

    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);
        if (TextUtils.isEmpty(message)) {
            // Same fallback as in onSuccess; the Close listener used here runs the same steps as
            // the Dismiss listener.
            message = "请求失败";
        }

        ActualDepositActivity.showConfirmDialog(this.activity, message, "确定", new ActualDepositCloseClickListener(this));
    }

}
