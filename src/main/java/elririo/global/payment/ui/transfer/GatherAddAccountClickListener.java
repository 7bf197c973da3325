/*
 * Confirm button of the no-bound-card prompt: calls showDialog, finishes the list activity and
 * opens AddAccountManagerActivity with a left slide.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class GatherAddAccountClickListener implements View.OnClickListener {
	final GatherAccountHandler handler;
	GatherAddAccountClickListener(GatherAccountHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View v) {
		GatherAccountManagerActivity.showDialog(handler.activity.self);
		Intent intent = new Intent();
		intent.setClass(handler.activity.self,AddAccountManagerActivity.class);
		// finish comes before startActivity, so the list screen is not kept behind the add screen.
		handler.activity.self.finish();
		handler.activity.startActivity(intent);
		DeviceUtil.logSilently();
		handler.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
