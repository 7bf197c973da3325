/*
 * A long press on a row of the transfer-person list opens a yes/no dialog asking whether to delete
 * it. Confirm goes to DeleteRecordClick with the row position, and cancel goes to
 * TransferPersonClickListener.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

final class TransferPersonLongClick implements AdapterView.OnItemLongClickListener {
	
	TransferPersonLongClick(TransferPersonActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		TransferPersonActivity.showTwoButtonDialog(activity.self, "是否删除信息？", "确定", "取消", new DeleteRecordClick(this,
                position), new TransferPersonClickListener(this));
        return true;
	}

	final TransferPersonActivity activity;
}
