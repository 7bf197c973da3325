package com.welbera.log;

import android.util.Log;

/**
 * Logs lines under one tag, when enabled.
 */
public class TagLogger {

	private final String tag;
	private final boolean enabled;

	public TagLogger(String tag, boolean enabled) {
		this.tag = tag;
		this.enabled = enabled;
	}

	public void log(String message) {
		// When disabled nothing is logged, but the caller has already built the message.
		if (enabled) {
			Log.d(tag, message);
		}
	}
}
