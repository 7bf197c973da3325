package elririo.global.payment.ui.relevance;

import android.content.Intent;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * Reply of the signing confirmation after a card was bound: goes on to the deposit choice screen.
 */
final class AutoInfoCallback extends ResponseListener {
    final RelevanceBankCardActivity activity;

    AutoInfoCallback(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String start) {
        super.onResponse(start);
        // Loading is hidden only here. onSuccess and onFailure leave it to this call.
        activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap<String, String> result) {
        super.onSuccess(result);

        if ("0000".equals(result.get("respCode"))) {
            // The next screen gets the bank details kept on this activity. This activity then
            // finishes, so back does not return to the binding form.
            Intent intent = new Intent(activity, AutoInfoActivity.class);
            intent.putExtra("bankAccNo", activity.bankAccNo);
            intent.putExtra("bankName", activity.selectedBankName);
            intent.putExtra("bankAccType", activity.bankAccType);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showShortToast(result.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
        activity.showShortToast(error);
    }
}
