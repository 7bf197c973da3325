/*
 * Leaves the gateway charge success screen for UserAccountActivity with "Index" 0, sliding left,
 * and finishes this screen so back does not return to it.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

final class GatewayChargeSuccessClickListener implements View.OnClickListener {

	final GatewayChargeSuccessActivity activity;
	GatewayChargeSuccessClickListener(GatewayChargeSuccessActivity gatewaychargesuccess) {
		super();
		this.activity = gatewaychargesuccess;
	}

	@Override
	public final void onClick(View v) {
		// The intent is kept in the activity's own intent field, replacing whatever it held
		// before.
		activity.intent = new Intent();
		activity.intent.setClass(activity.self,UserAccountActivity.class);
		Bundle b = new Bundle();
		b.putInt("Index", 0);
		activity.intent.putExtras(b);
		activity.startActivity(activity.intent);
		DeviceUtil.logSilently();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}

}
