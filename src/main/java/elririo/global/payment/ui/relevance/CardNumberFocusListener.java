package elririo.global.payment.ui.relevance;

import android.text.TextUtils;
import android.view.View;

import app.bank.request.CreditCardChecker;

import java.util.LinkedHashMap;

/**
 * When the card-number field loses focus, looks the entered card up so that BankCardInfoCallback
 * can check its bank against the chosen one.
 */
final class CardNumberFocusListener implements View.OnFocusChangeListener {
    final RelevanceBankCardActivity activity;

    CardNumberFocusListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Spaces are removed, so a number shown in groups of four is sent as plain digits. An
            // empty field sends no query.
            String bankCardNo = activity.bankCardNoEt.getText().toString().trim().replace(" ", "");
            if (!TextUtils.isEmpty(bankCardNo)) {
                // LinkedHashMap keeps the parameters in the order they are put.
                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("acctId", activity.userInfo.getAcctId());
                params.put("bankCardNo", bankCardNo);
                CreditCardChecker.checkCreditCard(params, new BankCardInfoCallback(this));
            }
        }
    }
}
