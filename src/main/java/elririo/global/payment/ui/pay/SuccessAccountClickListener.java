/*
 * Leaves the payment success screen for UserAccountActivity with Index 0 and a left-push
 * animation, then finishes the success screen so that it is not left behind.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;

final class SuccessAccountClickListener implements android.view.View.OnClickListener{

	final PhonePaySuccessActivity activity;

	SuccessAccountClickListener(PhonePaySuccessActivity phonepaysuccessactivity){
		super();
		activity = phonepaysuccessactivity;
	}

	public final void onClick(View view){
		//跳转到用户账户页
		activity.intent = new Intent();
		activity.intent.setClass(activity.activity, UserAccountActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("Index", 0);
		activity.intent.putExtras(bundle);
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}
}
