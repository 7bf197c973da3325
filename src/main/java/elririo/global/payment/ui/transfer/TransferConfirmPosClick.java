/*
 * Opens GatheringPosActivity from the transfer confirm screen, passing the account as UserId
 * together with the amount, remark, phone number and a fixed PosType of 50. Unlike
 * TransferConfirmClick, it makes no balance or fee check.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.quickpay.GatheringPosActivity;

final class TransferConfirmPosClick implements View.OnClickListener {
	
	TransferConfirmPosClick(TransferConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity.activity, GatheringPosActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("UserId", activity.account);
        bundle.putString("Amount", activity.fundsAmount);
        bundle.putString("Remark", activity.remark);

		bundle.putString("PhoneNum", activity.phoneNum);

		bundle.putInt("PosType", 50);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	final TransferConfirmActivity activity;
}
