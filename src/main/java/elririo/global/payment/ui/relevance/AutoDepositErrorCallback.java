/*
 * Turns every parsed auto-deposit reply into a confirm dialog showing its errMsg, whatever the
 * result code, and shows failure messages as a toast.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class AutoDepositErrorCallback extends ResponseListener {
    final AutoDepositActivity activity;

    AutoDepositErrorCallback(AutoDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap map) {
        super.onSuccess(map);
        // The whole map goes to the listener, which reads result itself when deciding whether to
        // finish the activity.
        AutoDepositActivity.showConfirmDialog(this.activity, (String) map.get("errMsg"), "确定", new AutoDepositErrorClickListener(this, map));
    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);
        this.activity.showShortToast(message);
    }

}
