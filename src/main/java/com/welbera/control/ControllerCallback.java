package com.welbera.control;

import com.welbera.audio.AudioCallback;

/**
 * Handshake callback: any reply marks the controller ready and any error clears it; the reply
 * content is not checked.
 */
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
		// Fixed five-byte request; byte 2 stays 0.
		final byte[] bytes = new byte[5];
		bytes[0] = -31;
		final byte[] array = bytes;
		final int n = 1;
		final int n2 = 3;
		final int n3 = 3;
		final int n4 = 1;
		final int n5 = 8;
		array[n] = (byte)n2;
		array[n3] = (byte)n4;
		array[4] = (byte)n5;
		return bytes;
	}
}
