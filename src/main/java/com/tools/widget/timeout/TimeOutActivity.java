package com.tools.widget.timeout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tools.widget.alert.DialogBuilder;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.LoginActivity;

/**
 * Shown when the app comes back after ten minutes or more in the background: the session is
 * over, so every open screen is closed and the user logs in again.
 */
public class TimeOutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dialog dialog = DialogBuilder.createAlertDialog(this, "提  示", "操作超时，请重新登录", "确定");
		// Not cancelable, so Back cannot dismiss it; only OK leaves, through relogin.
		dialog.setCancelable(false);
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				relogin();
			}
		});
		dialog.show();
	}

	final void relogin() {
		// A copy is iterated, so the stack may change while the screens finish.
		for (Object activity : BaseActivity.activityStack.toArray()) {
			((Activity) activity).finish();
		}
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP reuses a LoginActivity already in the task and closes the screens above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// This screen closes last, after login has been started.
		finish();
	}
}
