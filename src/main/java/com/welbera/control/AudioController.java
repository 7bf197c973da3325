/*
 * Drives the device through one static AudioSession shared by all instances. handshake sends a
 * fixed probe and records success in ready through ControllerCallback. execute starts a caller's
 * exchange only once ready is true.
 */
package com.welbera.control;

import android.content.Context;

import com.welbera.audio.AudioCallback;
import com.welbera.audio.AudioSession;
import com.welbera.log.TagLogger;

public class AudioController {

	private static final TagLogger logger = new TagLogger(
			AudioController.class.getSimpleName(), false);

	private static AudioSession audioSession;
	boolean ready;

	public AudioController(Context context) {
		ready = false;
		// Each construction replaces the shared session that releaseAudio and every other instance
		// use.
		audioSession = new AudioSession(context);
	}

	public static void releaseAudio() {
		audioSession.stop();
	}

	public final void execute(AudioCallback callBack) {
		if (ready) {
			logger.log("execute");
			audioSession.start2(callBack, 6);
		} else {
			callBack.onError(-100);
		}
	}

	public final boolean handshake() {
		boolean rt = true;
		ControllerCallback cb = new ControllerCallback(this);
		audioSession.start2(cb, 2);
		// start2 sets running before it returns, so polling every 100 ms waits for the worker's
		// finish and does not end early.
		while (audioSession.isRunning()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		if (!ready) {
			// A failed first probe is retried once with keepRunning set, which switches to
			// JniComm; if that also fails, the flag is cleared.
			audioSession.setKeepRunning();
			audioSession.start2(cb, 2);
			while (audioSession.isRunning()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
			if (!ready) {
				audioSession.clearKeepRunning();
				rt = false;
			}
		}
		return rt;
	}

	public final boolean close() {
		audioSession.clearKeepRunning();
		this.ready = false;
		return true;
	}

	/** True once the handshake with the reader succeeded and until close(). */
	public final boolean isOpen() {
		return ready;
	}
}
