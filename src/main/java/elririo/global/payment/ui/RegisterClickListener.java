package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String code = activity.checkNumInput.getText().toString().trim();
		// The code must be exactly six characters; only its length is checked here before moving
		// to login.
		if ("".equals(code)) {
			activity.showToast("请输入验证码", Toast.LENGTH_SHORT);
		} else if (code.length() != 6) {
			activity.showToast("请输入六位数的验证码", Toast.LENGTH_SHORT);
		} else {
			// Success is reported here without any server call in this listener.
			activity.showToast("注册成功！", Toast.LENGTH_SHORT);
			// finish removes this screen, so back from login does not return to registration.
			final Intent intent = new Intent(activity.self, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
