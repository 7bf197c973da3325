package com.welbera.audio;

/**
 * The reader's second native transfer path (vendor library libAudioComm, loaded by AudioComm).
 */
final class JniComm {

	private JniComm() {
	}

	static native void stop();

	static native void freeAudio();

	static native void setAudio(Object audioTrack, Object audioRecord);

	static native int send(byte[] request, int timeoutSeconds);

	static native byte[] receive();
}
