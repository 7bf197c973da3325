package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentInfoRecord;
import elririo.global.payment.parse.QueryCarrierParser;

/**
 * Shows the carrier icon for the phone number from the response in msg.obj.
 */
final class CarrierQueryCallback extends Handler {
    final LoginActivity loginActivity;

    CarrierQueryCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Loading is hidden first so every outcome, including an empty reply or a non-0000 code,
        // clears it.
        loginActivity.hideLoading();
        String response = (String) msg.obj;
        // A null obj would throw here; an empty string means the request failed.
        if (!response.equals("")) {
            PaymentInfoRecord record = QueryCarrierParser.parseQueryCarrier(response);
            // Only code 0000 touches the icon; any other code leaves its visibility as it was.
            if ("0000".equals(record.getCode())) {
                String operator = record.getCarrier();
                // Carrier names are matched as exact strings from the reply, for mobile, telecom
                // and unicom in turn.
                if ("移动".equals(operator)) {
                    loginActivity.mobileImage.setImageResource(R.drawable.mobile);
                } else if ("电信".equals(operator)) {
                    loginActivity.mobileImage.setImageResource(R.drawable.telecom);
                } else if ("联通".equals(operator)) {
                    loginActivity.mobileImage.setImageResource(R.drawable.unicom);
                }
                // Other carrier names still make the icon visible, with whatever image it held
                // before.
                loginActivity.mobileImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
