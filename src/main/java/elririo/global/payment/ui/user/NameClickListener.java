package elririo.global.payment.ui.user;

import android.text.TextUtils;
import android.view.View;

/**
 * The payee name is filled in from the account lookup; tapping the name (or the hint below it)
 * while no name is known runs that lookup.
 */
final class NameClickListener implements View.OnClickListener {
	final TransferGlobalActivity activity;

	NameClickListener(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A known name is not looked up again. Null and empty both count as unknown.
		if (TextUtils.isEmpty(this.activity.accountName))
			this.activity.queryAccount();
	}
}
