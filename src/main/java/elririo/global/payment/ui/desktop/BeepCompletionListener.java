/*
 * Rewinds the finished MediaPlayer to position zero, so the next start() replays the sound from
 * its beginning.
 */
package elririo.global.payment.ui.desktop;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyBarZxingActivity activity;

    BeepCompletionListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
