/*
 * Handles the choice made in the bank-card long-press menu for one account row v: edit opens
 * EditAccountManagerActivity with the row's tag, delete asks for confirmation, and cancel closes
 * the menu.
 */
package elririo.global.payment.ui.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import elririo.global.payment.R;

final class GatherAccountDialogListener implements DialogInterface.OnClickListener{
	final GatherAccountLongClickListener listener;
	final View v;
	GatherAccountDialogListener(GatherAccountLongClickListener l, View v) {
		listener = l;
		this.v = v;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// which is the index into the item array built by GatherAccountLongClickListener, so 0, 1
		// and 2 must stay in step with that array's order.
		switch (which) {
		case 0: // 编辑银行卡信息
			Intent intent = new Intent();
			intent.setClass(listener.activity.self,EditAccountManagerActivity.class);
			Bundle b = new Bundle();
			// The tag's string form is saved in pendingAccountNo on the activity and also passed
			// as "UserInfo".
			listener.activity.pendingAccountNo = v.getTag().toString();
			b.putString("UserInfo", listener.activity.pendingAccountNo);
			intent.putExtras(b);
			listener.activity.startActivity(intent);
			listener.activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case 1: // 删除银行卡
			dialog.dismiss();
			TextView tv = (TextView) v.findViewById(R.id.tv_remark);
			// The remark text shown in the row names the card in the prompt; both button listeners
			// keep this object to reach the row and the activity.
			String msgOne = tv.getText().toString().trim();
			GatherAccountManagerActivity.showTwoButtonDialog(listener.activity.self,"确定删除[" + msgOne + "]?", "确定", "取消", new GatherDeleteConfirmClickListener(this), new GatherDeleteCancelClickListener(this));
			break;
		case 2:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
