/*
 * Opens AccountToBankActivity for the clicked account, passing the view's tag as "UserInfo" and
 * saving it in pendingAccountNo, then finishes the list screen with a left slide.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.AccountToBankActivity;

final class GatherEditAccountClickListener implements View.OnClickListener {
	final GatherAccountManagerActivity activity;
	GatherEditAccountClickListener(GatherAccountManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.self,AccountToBankActivity.class);
		Bundle b = new Bundle();
		// The view must carry a tag, since its string form is the only account data passed on.
		activity.pendingAccountNo = v.getTag().toString();
		b.putString("UserInfo", activity.pendingAccountNo);
		intent.putExtras(b);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
