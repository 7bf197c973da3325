package elririo.global.payment.ui.relevance;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * Reply of the card binding (bindBankAcc); on success the signing is confirmed next.
 */
final class BankCardBindCallback extends ResponseListener {
    final RelevanceBankCardActivity activity;

    BankCardBindCallback(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HashMap<String, String> result) {
        super.onSuccess(result);

        if ("0000".equals(result.get("respCode"))) {
            // Loading stays visible here because verifyBankCard carries the flow on. Only the
            // error paths hide it.
            activity.verifyBankCard();
        } else {
            activity.hideLoading();
            // A refused bind shows the server's message as a long toast.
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
