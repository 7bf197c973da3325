package elririo.global.payment.ui;

import android.text.TextUtils;
import android.view.View;

import app.bank.request.CardApiRequests;

import java.util.LinkedHashMap;

/**
 * Focus listener for the login number field; on focus loss, input under 16 digits is looked up as
 * a mobile number.
 */
final class AccountFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    AccountFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus hides the VCN panel.
            loginActivity.setVcnPanelVisible(false);
            if (loginActivity.cardNo.length() != 0) {
                loginActivity.clearImage.setVisibility(View.VISIBLE);
            }
        } else {
            loginActivity.clearImage.setVisibility(View.GONE);
        }
        // Spaces are stripped, so "138 0000 0000" is sent as 11 digits.
        String mobNo = loginActivity.numberInput.getText().toString().trim().replace(" ", "");
        // Short input is treated as a mobile number and looked up on focus loss
        if (!hasFocus && !TextUtils.isEmpty(mobNo) && mobNo.length() < 16) {
            loginActivity.showLoading();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("MobNo", mobNo);
            CardApiRequests.queryVcnCard(map, new AccountLookupCallback(this));
        }
    }
}
