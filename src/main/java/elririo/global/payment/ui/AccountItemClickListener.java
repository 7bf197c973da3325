package elririo.global.payment.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import elririo.global.payment.R;
import elririo.global.payment.util.CardTextUtil;

import java.util.Map;

/**
 * Selecting a saved account fills in the card number, clears the password and loads that account's
 * phone numbers.
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity loginActivity;

    AccountItemClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loginActivity.accountList.setItemsCanFocus(true);
        // Records the tapped position so the delete action targets the same row.
        loginActivity.counter = position;
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.lly_delete);
        deleteLayout.requestFocus();
        String selectedAccount = (String) ((Map) loginActivity.accountRecords.get(position)).get("AccountId");
        loginActivity.numberInput.setText(CardTextUtil.formatCardNumber(selectedAccount));
        loginActivity.passwordInput.setPassword("");
        loginActivity.cardNo = selectedAccount;
        // PhoneNum is stored as "mobile" or "mobile&secondary"
        loginActivity.mobileNo = "";
        for (Map map : loginActivity.accountRecords) {
            String accountId = (String) map.get("AccountId");
            if (accountId.equals(loginActivity.cardNo)) {
                String phoneNum = (String) map.get("PhoneNum");
                if (phoneNum != null) {
                    if (phoneNum.contains("&")) {
                        String[] parts = phoneNum.split("&", -1);
                        loginActivity.mobileNo = parts[0];
                        // The -1 limit keeps a trailing empty part, so "138&" still yields
                        // parts[1] as "".
                        loginActivity.secondaryNo = parts[1];
                    } else {
                        loginActivity.mobileNo = phoneNum;
                    }
                }
            }
        }
        // mobileNo may hold the literal text "null" from storage, so it is checked as well as
        // empty.
        if (!"".equals(loginActivity.mobileNo) && !loginActivity.mobileNo.equals("null")) {
            LoginActivity.queryCarrier(loginActivity);
            loginActivity.phoneNumText.setText(CardTextUtil.maskMobile(loginActivity.mobileNo));
        }
        // The position is captured now; it goes stale if the list changes before delete is tapped.
        deleteLayout.setOnClickListener(new DeleteAccountListener(this, position));
        loginActivity.setVcnPanelVisible(false);
        LoginActivity.reloadCardGallery(loginActivity);
    }
}
