/*
 * Handles the reply to setting up a supplementary card. The raw reply only hides the spinner, and
 * the parsed map decides between opening the success screen and showing an error.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class SupplementaryCardSetCallback extends ResponseListener {

    final SupplementaryCardSetActivity activity;


    SupplementaryCardSetCallback(SupplementaryCardSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String result) {
        super.onResponse(result);
        activity.hideLoading();

    }

    @Override
    public final void onSuccess(HashMap map1) {
        super.onSuccess(map1);

        String result = (String) map1.get("result");

        if (!TextUtils.isEmpty(result) && "0000".equals(result)) {// 成功交易

            SupplementaryCardSetActivity.finishOtherActivities();

            // The activity's existing intent is reused with a new target, so any extras already on
            // it go to the success screen.
            activity.intent.setClass(SupplementaryCardSetActivity.currentActivity, SupplementaryCardAddSuccessActivity.class);

            activity.startActivity(activity.intent);

        } else {

            activity.showShortToast((String) map1.get("errMsg"));

        }
    }
}
