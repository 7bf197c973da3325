package elririo.global.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Map;

/**
 * Tracks the login number field: masked edits clear it, and a full 16+ digit number loads the
 * matching saved account's phones.
 */
final class AccountTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;

    AccountTextWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (loginActivity.numberInput.hasFocus()) {
            loginActivity.cardNo = loginActivity.numberInput.getText().toString().replace(" ", "");
            loginActivity.clearImage.setVisibility(loginActivity.cardNo.length() > 0 ? 0 : View.GONE);
            // Any change to the number clears the password.
            loginActivity.passwordInput.setPassword("");
            if (loginActivity.cardNo.length() < 16) {
                // Editing a masked card number clears the whole field
                if (loginActivity.cardNo.contains("*")) {
                    loginActivity.cardNo = "";
                    loginActivity.numberInput.setText(loginActivity.cardNo);
                    loginActivity.passwordInput.setPassword("");
                }
            } else {
                for (Map map : loginActivity.accountRecords) {
                    String accountId = (String) map.get("AccountId");
                    if (accountId.equals(loginActivity.cardNo)) {
                        String phoneNum = (String) map.get("PhoneNum");
                        if (phoneNum != null) {
                            if (phoneNum.contains("&")) {
                                String[] parts = phoneNum.split("&", -1);
                                loginActivity.mobileNo = parts[0];
                                loginActivity.secondaryNo = parts[1];
                            } else {
                                loginActivity.mobileNo = phoneNum;
                            }
                        }
                        break;
                    } else {
                        loginActivity.secondaryNo = "";
                        loginActivity.phoneNumText.setText("");
                        loginActivity.mobileImage.setVisibility(View.GONE);
                    }
                }
            }
            LoginActivity.reloadCardGallery(loginActivity);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
