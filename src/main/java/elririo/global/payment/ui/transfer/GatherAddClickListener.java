/*
 * Opens AddAccountManagerActivity from the list screen with a left slide. Unlike
 * GatherAddAccountClickListener, it does not finish the list, so back returns to it.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class GatherAddClickListener implements View.OnClickListener {

	final GatherAccountManagerActivity activity;
	GatherAddClickListener(GatherAccountManagerActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.self,AddAccountManagerActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
