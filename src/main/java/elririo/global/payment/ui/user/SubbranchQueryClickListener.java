/*
 * Search handler that first clears any shown branch list. It then requires a chosen area and a
 * working network, showing an alert for the first check that fails. When both pass, it shows a
 * loading view and runs SubbranchQueryTask on a new thread.
 */
package elririo.global.payment.ui.user;

import android.view.View;

import elririo.global.payment.util.NetworkUtil;

final class SubbranchQueryClickListener implements View.OnClickListener {
	final TransferReSubActivity activity;
	SubbranchQueryClickListener(TransferReSubActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if (this.activity.bankList != null) {
			this.activity.bankList.clear();
			this.activity.adapter.notifyDataSetChanged();
		}
		if ("".equals(this.activity.subDetailView.getText().toString()))
			this.activity.showAlertInContext(this.activity, "请选择区域");
		else if (!NetworkUtil.isNetworkAvailable(activity
				.getApplicationContext()))
			this.activity.showAlertInContext(this.activity, "请检查网络");
		else {
			this.activity.showLoading();
			new Thread(new SubbranchQueryTask(this)).start();
			// Created during the click on the main thread, so its messages run there.
			// SubbranchQueryTask posts its finish message to this activity.handler field.
			this.activity.handler = new SubbranchQueryHandler(this);
		}
	}
}
