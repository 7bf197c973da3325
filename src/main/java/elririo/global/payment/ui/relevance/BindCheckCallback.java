/*
 * Handles the card status query reply for an AutoInfoManager: onResponse increments the manager's
 * completedCount, and onSuccess or onFailure then report through checkFinished. Only a result of
 * "0000" together with a status of "0" reports true, after the matching AutoDepositInfo has been
 * marked by enableActual.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * 银行卡状态查询 callback
 */
final class BindCheckCallback extends ResponseListener {
    final AutoInfoManager owner;

    BindCheckCallback(AutoInfoManager manager) {
        owner = manager;
    }

    @Override
    public final void onResponse(String start) {
        super.onResponse(start);
        owner.completedCount = owner.completedCount + 1;
    }

    @Override
    public final void onSuccess(HashMap<String, String> response) {
        super.onSuccess(response);
        if (!"0000".equals(response.get("result"))) {
            owner.checkFinished(false);
            return;
        }
        if (!"0".equals(response.get("status"))) {
            owner.checkFinished(false);
            return;
        }
        // The returned bank_card_no must be a key in infoMap, or get yields null and the
        // enableActual call throws.
        String key = (String) response.get("bank_card_no");
        ((AutoDepositInfo) owner.infoMap.get(key)).enableActual();
        owner.checkFinished(true);
    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
        owner.checkFinished(false);
    }
}
