/*
 * Loads saved auto-deposit settings into the form. With result "0000" and status "0", it writes
 * the two fee values into the activity's edit fields after shifting each two decimal places. Any
 * other result shows errMsg as a toast.
 */
package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.math.BigDecimal;
import java.util.HashMap;

final class AutoDepositInfoCallback extends ResponseListener {
    final AutoDepositActivity activity;

    AutoDepositInfoCallback(AutoDepositActivity activity) {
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
        if ("0000".equals(map.get("result"))) {
            // A status other than "0" leaves both fields as they were.
            if ("0".equals(map.get("status"))) {
                String ioAtFee = (String) map.get("io_at_fee");
                String ioFeePer = (String) map.get("io_fee_per");
                this.activity.baselineEdit.setText(fenToYuan(ioAtFee));
                this.activity.payEdit.setText(fenToYuan(ioFeePer));
            }
        } else {
            this.activity.showShortToast((String) map.get("errMsg"));
        }

    }

    /**
     * Moves the decimal point two places left, e.g. "12345" becomes "123.45" and "5" becomes
     * "0.05". Null, empty or non-numeric text comes back unchanged.
     */
    private static String fenToYuan(String fen) {
        if (fen == null || fen.isEmpty()) {
            return fen;
        }
        try {
            return new BigDecimal(fen).movePointLeft(2).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);
        this.activity.showShortToast(message);
    }

}
