package elririo.global.payment.Decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after 5 minutes without a scan, so the camera does not run on and on.
 * Every decoded result (onActivity) starts the 5 minutes again.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	/**
	 * Bound to the main looper, so finish() runs on the UI thread whichever thread calls
	 * onActivity.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		// Removing first keeps at most one finish pending, so each call restarts the full 5
		// minutes.
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	/**
	 * This must be called when the screen goes away; otherwise the pending finish still runs up to
	 * 5 minutes later.
	 */
	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
