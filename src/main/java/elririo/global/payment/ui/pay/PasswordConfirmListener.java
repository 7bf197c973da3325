/*
 * Copies the password typed into the balance dialog into the activity's payKey. When it is not
 * empty, it starts a card-fee query with request code 0601 answered by PasswordResponseHandler.
 */
package elririo.global.payment.ui.pay;

import android.content.DialogInterface;
import android.widget.EditText;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    
    final BalanceCheckClickListener parent;
    private final EditText passwordInput;


    PasswordConfirmListener(BalanceCheckClickListener parent, EditText passwordInput) {
        this.parent = parent;
        this.passwordInput = passwordInput;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.payKey = passwordInput.getText().toString();
        // An empty password shows a toast and sends no query; the dialog has already closed by
        // then.
        if ("".equals(parent.activity.payKey) || parent.activity.payKey == null) {
            parent.activity.showShortToast("输入的密码不能为空");
            return;
        }
        parent.activity.queryCardFee("0601", new PasswordResponseHandler(this));
    }
}
