package elririo.global.payment.ui;

import android.os.Message;

final class PhoneCheckLoadThread extends Thread {
	final CompleteClickListener holder;

	PhoneCheckLoadThread(final CompleteClickListener listener) {
		this.holder = listener;
	}

	@Override
	public void run() {
		// Runs the verify request off the UI thread, then posts what=0 so VerifyResultHandler reads
		// activity.response on the main thread.
		holder.activity.sendVerifyRequest();
		Message msg = new Message();
		msg.what = 0;
		holder.activity.handler.sendMessage(msg);
	}
}
