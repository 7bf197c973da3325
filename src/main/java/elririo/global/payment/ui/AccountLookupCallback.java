package elririo.global.payment.ui;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.VcnCardQueryItem;
import elririo.global.payment.model.VcnCardQueryResult;
import elririo.global.payment.util.CardTextUtil;

import java.util.List;

/**
 * Result of the mobile-number lookup at login: keeps active accounts (status "00") and selects
 * one, or asks the user to choose.
 */
final class AccountLookupCallback extends ResponseListener {
    final AccountFocusListener owner;

    AccountLookupCallback(AccountFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String str) {
        super.onResponse(str);
        owner.loginActivity.hideLoading();
        VcnCardQueryResult result = new VcnCardQueryResult(str);
        if ("0000".equals(result.getCode())) {
            List<VcnCardQueryItem> list = result.getItems();
            // pendingItems is rebuilt for each response, so LoginChoiceListener's indexes match
            // the dialog shown.
            owner.loginActivity.pendingItems.clear();
            for (int i = 0; i < list.size(); i++) {
                if ("00".equals(list.get(i).getStatus())) {
                    owner.loginActivity.pendingItems.add(list.get(i).getAccountId());
                }
            }
            if (owner.loginActivity.pendingItems.size() > 1) {
                String[] items = new String[owner.loginActivity.pendingItems.size()];
                for (int i = 0; i < owner.loginActivity.pendingItems.size(); i++) {
                    items[i] = CardTextUtil.formatCardNumber(owner.loginActivity.pendingItems.get(i));
                }
                new AlertDialog.Builder(owner.loginActivity).setTitle("该手机绑定多个全球付，请选择！").setItems(items, new LoginChoiceListener(this)).create().show();
            } else if (owner.loginActivity.pendingItems.size() == 1) {
                owner.loginActivity.numberInput.setText(CardTextUtil.formatCardNumber(owner.loginActivity.pendingItems.get(0)));
                owner.loginActivity.cardNo = owner.loginActivity.pendingItems.get(0);
                // A new account is selected, so any password already typed is cleared.
                owner.loginActivity.passwordInput.setPassword("");
            }
        } else {
            String msg = result.getMessage();
            if (TextUtils.isEmpty(msg)) {
                // An empty server message is shown as a network error.
                owner.loginActivity.showShortToast("网络异常");
            } else {
                owner.loginActivity.showShortToast(msg);
            }
        }
    }

    @Override
    public final void onFailure(String str) {
        super.onFailure(str);
        owner.loginActivity.hideLoading();
    }
}
