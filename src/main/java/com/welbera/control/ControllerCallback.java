/*
 * Handshake callback that sends a fixed five-byte probe, sets the controller's ready flag on any
 * response whatever its contents, and clears it on any error.
 */
package com.welbera.control;

import com.welbera.audio.AudioCallback;

final class ControllerCallback implements AudioCallback {
	final AudioController controller;
	
	ControllerCallback(final AudioController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onError(final int error) {
		this.controller.ready = false;
	}
	
	@Override
	public final void onData(final byte[] bytes) {
		this.controller.ready = true;
	}
	
	@Override
	public final byte[] getRequest() {
		return new byte[] { -31, 3, 0, 1, 8 };
	}
}
