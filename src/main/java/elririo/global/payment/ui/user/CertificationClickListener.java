/*
 * Click handler reached through WithdrawClickListener. It calls AccountToBankActivity.showDialog,
 * then starts CertificationMainActivity with the user's RegId as an extra.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class CertificationClickListener implements View.OnClickListener {
	
	final WithdrawClickListener owner;
	
	CertificationClickListener(WithdrawClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
		AccountToBankActivity.showDialog(this.owner.activity.activity);
		// A new intent replaces the owning activity's intent field, so the intent previously held
		// there is dropped.
		owner.activity.intent = new Intent();
		Bundle bundle = new Bundle();
		owner.activity.intent.setClass(owner.activity.activity,
				CertificationMainActivity.class);
		bundle.putString("RegId", owner.activity.userInfo.getRegId());
		owner.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		owner.activity.intent.putExtras(bundle);
		owner.activity.startActivity(owner.activity.intent);
	}
}
