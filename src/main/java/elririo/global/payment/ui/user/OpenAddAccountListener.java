/*
 * Opens TransferForeignAddActivity from the account list and finishes the list screen. After a
 * successful bind, AddForeignAccountHandler starts a new TransferForeignListActivity, so the user
 * comes back to a new list screen, not the finished one.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

// 添加账户点击监听器
final class OpenAddAccountListener implements View.OnClickListener {

	final TransferForeignListActivity activity;

	OpenAddAccountListener(TransferForeignListActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(TransferForeignListActivity.instance,
						TransferForeignAddActivity.class);
		this.activity.startActivity(intent);
		TransferForeignListActivity.instance.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
	}
}
