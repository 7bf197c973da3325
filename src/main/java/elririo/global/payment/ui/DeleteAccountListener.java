package elririo.global.payment.ui;

import android.view.View;

/**
 * Asks for confirmation before deleting the saved account at the captured position.
 */
final class DeleteAccountListener implements View.OnClickListener {
    final AccountItemClickListener owner;
    private final int position;

    DeleteAccountListener(AccountItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.showTwoButtonDialog(owner.loginActivity.context, "是否删除账号信息？", "确定", "取消", new DeleteAccountConfirmListener(this, position), new DeleteAccountCancelListener(this));
    }
}
