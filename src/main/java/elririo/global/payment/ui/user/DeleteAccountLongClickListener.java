/*
 * Starts the delete of a bound account: a long press on a row opens a confirm dialog whose confirm
 * listener carries the row position i. Returning false reports the long press as not consumed.
 */
package elririo.global.payment.ui.user;

import android.view.View;
import android.widget.AdapterView;

final class DeleteAccountLongClickListener implements
AdapterView.OnItemLongClickListener {

	final TransferForeignListActivity activity;

	DeleteAccountLongClickListener(TransferForeignListActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		TransferForeignListActivity.showTwoButtonDialog(
				TransferForeignListActivity.instance, "是否删除信息？", "确定",
				"取消", new DeleteConfirmListener(this, i),
				new DeleteCancelListener(this));
		return false;
	}
}
