/*
 * Opens a three-item menu (edit, delete, cancel) when an account row is long-pressed and hands the
 * row to GatherAccountDialogListener, whose switch relies on that item order.
 */
package elririo.global.payment.ui.transfer;

import android.app.AlertDialog;
import android.view.View;

final class GatherAccountLongClickListener implements View.OnLongClickListener {
	final GatherAccountManagerActivity activity;
	GatherAccountLongClickListener(GatherAccountManagerActivity activity) {
		this.activity = activity;
	}

	public final boolean onLongClick(final View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
		builder.setTitle("操作银行卡");
		String item[] = { "编辑银行卡", "删除银行卡", "取消" };
		builder.setItems(item, new GatherAccountDialogListener(this,v));
		builder.show();
		// Returning true consumes the long press.
		return true;
	}
}
