/*
 * Handles the fee rate query reply for an AutoInfoManager: onResponse increments completedCount,
 * and each path through onSuccess or onFailure ends in one checkFinished call. On result "0000"
 * with status "0", the AutoDepositInfo for the returned bank_card_no is enabled for auto and given
 * io_at_fee and io_fee_per before true is reported.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * 自动提现、出入金费率 查询 callback
 */
final class FeeQueryCallback extends ResponseListener {
    final AutoInfoManager owner;

    FeeQueryCallback(AutoInfoManager manager) {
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
        if ("0000".equals(response.get("result"))) {
            if ("0".equals(response.get("status"))) {
                String key = (String) response.get("bank_card_no");
                AutoDepositInfo info = (AutoDepositInfo) owner.infoMap.get(key);
                info.enableAuto();
                info.setAutoAtFee((String) response.get("io_at_fee"));
                info.setAutoFeePer((String) response.get("io_fee_per"));
                owner.checkFinished(true);
                return;
            }
            // A result of "0000" with any other status reports false and leaves infoMap untouched.
            owner.checkFinished(false);
            return;
        }
        owner.checkFinished(false);
        return;
    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
        owner.checkFinished(false);
    }
}
