/*
 * Handles the reply to the next-step request for RelevanceAccountActivity. onResponse hides the
 * loading indicator. On respCode "0000", onSuccess opens AutoInfoActivity with the activity's card
 * number, bank name and account type; on any other code it shows respMsg in a toast.
 */
package elririo.global.payment.ui.relevance;

import android.content.Intent;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * 点击下一步回调函数
 *
 */
final class NextStepCallback extends ResponseListener {
    final RelevanceAccountActivity activity;

    NextStepCallback(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String start) {
        super.onResponse(start);
        activity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap<String, String> result) {
        super.onSuccess(result);

        if ("0000".equals(result.get("respCode"))) {
            Intent intent = new Intent(activity, AutoInfoActivity.class);
            intent.putExtra("bankAccNo", activity.bankCardNo);
            intent.putExtra("bankName", activity.bankName);
            intent.putExtra("bankAccType", activity.bankAccType);
            activity.startActivity(intent);
            // Finishing takes this screen off the back stack, so pressing back from
            // AutoInfoActivity does not return here.
            activity.finish();
        } else {
            activity.showShortToast(result.get("respMsg"));
        }
    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
    }
}
