/*
 * Rewinds the beep player to the start when playback completes, so the next play begins from the
 * beginning.
 */
package elririo.global.payment.ui;

import android.media.MediaPlayer;

final class ScanQRCodeBeepListener implements MediaPlayer.OnCompletionListener {
	final ScanQRCodeActivity activity;

	ScanQRCodeBeepListener(final ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
