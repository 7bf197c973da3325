/*
 * Background thread that runs the activity's `submitInfo` and then posts message 4 to `uiHandler`,
 * where the submit reply is handled.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * 注册提交信息线程
 */
final class RegisterSubmitThread extends java.lang.Thread {
	final RegisterPersonAuthActivity activity;

	RegisterSubmitThread(final RegisterPersonAuthActivity parent) {
		super();
		activity = parent;
	}

	@Override
	public void run() {
		// This blocking call runs here rather than on the UI thread, and message 4 is sent only
		// after it returns.
		activity.submitInfo();

		Message msg = new Message();
		msg.what = 4;
		activity.uiHandler.sendMessage(msg);
	}
}
