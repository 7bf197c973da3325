/*
 * Click handler shared by two buttons and dispatched on the view id. btn_queryPhone opens the
 * system phone contact picker with request code 1. btn_queryAccount opens TransferPersonActivity
 * with CardType "3" and request code 2. Any other id is ignored. The distinct request codes let a
 * later activity result be matched to the pick that produced it.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.TransferPersonActivity;
import elririo.global.payment.util.DeviceUtil;

final class PickContactClickListener implements View.OnClickListener {
	final TransferGlobalActivity activity;

	PickContactClickListener(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_queryPhone:
				Intent contactIntent = new Intent(Intent.ACTION_PICK,
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				activity.startActivityForResult(contactIntent, 1);
				DeviceUtil.logSilently();
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.btn_queryAccount:
				Intent pickIntent = new Intent(activity.instance,
						TransferPersonActivity.class);
				pickIntent.putExtra("CardType", "3");
				activity.startActivityForResult(pickIntent, 2);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
	}
}
}
