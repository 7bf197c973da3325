package elririo.global.payment.ui;

import android.view.View;

import elririo.global.payment.config.AccountStore;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.util.CardTextUtil;

import java.util.Map;

/**
 * Removes a saved account from the list, the on-screen selection, the stored user info and the
 * database.
 */
final class DeleteAccountConfirmListener implements View.OnClickListener {
    final DeleteAccountListener owner;
    private final int position;

    DeleteAccountConfirmListener(DeleteAccountListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.showDialog(owner.owner.loginActivity.context);
        // The id is read before remove(position), since that index then points at another row.
        String accountId = (String) ((Map) owner.owner.loginActivity.accountRecords.get(position)).get("AccountId");
        owner.owner.loginActivity.accountRecords.remove(position);
        owner.owner.loginActivity.refreshAccountList();
        if (accountId.equals(owner.owner.loginActivity.cardNo)) {
            // If the current account was deleted, the first remaining account takes its place, or
            // the field is cleared when none remain.
            if (owner.owner.loginActivity.accountRecords.size() > 0) {
                String nextAccount = (String) ((Map) owner.owner.loginActivity.accountRecords.get(0)).get("AccountId");
                owner.owner.loginActivity.numberInput.setText(CardTextUtil.formatCardNumber(nextAccount));
                owner.owner.loginActivity.cardNo = nextAccount;
            } else {
                owner.owner.loginActivity.cardNo = "";
                owner.owner.loginActivity.numberInput.setText(owner.owner.loginActivity.cardNo);
            }
            owner.owner.loginActivity.passwordInput.setPassword("");
        }
        // The deleted account was the logged-in one: reset the stored user info
        if (owner.owner.loginActivity.userInfo.getCardNo() != null && owner.owner.loginActivity.userInfo.getCardNo().equals(accountId)) {
            owner.owner.loginActivity.userInfo = new PaymentRecord2();
            GlobalApplication.getInstance().setUserInfo(owner.owner.loginActivity.userInfo);
            AccountStore.saveLoginInfo(owner.owner.loginActivity.context, owner.owner.loginActivity.userInfo);
        }
        // The database row goes last, after the in-memory list and UI have already changed.
        owner.owner.loginActivity.dbHelper.delete("Account", "AccountId=?", new String[]{accountId});
        LoginActivity.reloadCardGallery(owner.owner.loginActivity);
    }
}
