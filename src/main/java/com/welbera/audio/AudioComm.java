/*
 * Runs one request/response exchange over the device's audio output and input. The constructor
 * opens an AudioTrack and an AudioRecord and hands them to native code, either this class's
 * natives or JniComm's static ones as useJni selects. sendAndReceive then sends the callback's
 * request, reads the reply and tears everything down. Every exit from sendAndReceive releases
 * audio and calls AudioSession.finish before the callback hears the outcome, so the session is
 * already not running when it does.
 */
package com.welbera.audio;

import android.media.AudioRecord;
import android.media.AudioTrack;

import com.welbera.log.TagLogger;

class AudioComm {
	private AudioTrack track;
	private AudioRecord recorder;

	private int timeout;
	private AudioSession session;
	private AudioCallback callback;
	boolean useJni = false;

	private static final TagLogger logger = new TagLogger(
			AudioComm.class.getSimpleName(), false);

	static {
		System.loadLibrary("AudioComm");
	}

	final void stopTransfer() {
		logger.log("isOld " + this.useJni);
		if (this.useJni) {
			JniComm.stop();
		} else {
			stop();
		}
	}

	/**
	 * The native side is freed first, then the track and recorder are stopped and released, so
	 * this instance cannot run another exchange.
	 */
	private void stopAndRelease() {
		release();
		this.track.stop();
		this.track.release();
		this.recorder.stop();
		this.recorder.release();
	}

	private void release() {
		logger.log("isOld " + this.useJni);
		if (this.useJni) {
			JniComm.freeAudio();
		} else {
			freeAudio();
		}
	}

	AudioComm(AudioSession audioSession, AudioCallback audioCallback,
			int timeOut, boolean useJni) throws AudioCommException {
		this.useJni = useJni;

		this.track = new AudioTrack(3, 44100, 2, 2,
				AudioTrack.getMinBufferSize(44100, 2, 2) * 16, 1);
		this.recorder = new AudioRecord(1, 44100, 2, 2,
				AudioRecord.getMinBufferSize(44100, 2, 2) * 16);
		// A state of 0 on either object aborts construction with AudioCommException, which
		// AudioThread reports as -101.
		if (this.track == null || this.track.getState() == 0
				|| this.recorder == null || this.recorder.getState() == 0) {
			throw new AudioCommException(this);
		}

		try {
			AudioTrack audioTrack = this.track;
			AudioRecord audioRecord = this.recorder;
			logger.log("isOld " + useJni);
			if (this.useJni) {
				JniComm.setAudio(audioTrack, audioRecord);
			} else {
				setAudio(audioTrack, audioRecord);
			}
		} catch (Exception ex) {
			// If handing the objects to native code throws, the native side is freed before
			// AudioCommException is thrown.
			release();
			throw new AudioCommException(this);
		}

		this.session = audioSession;
		this.callback = audioCallback;
		this.timeout = timeOut;
		if (!useJni) {
			SetEmptyFlag(true);
		}
	}

	private native void SetEmptyFlag(boolean paramBoolean);

	native void stop();

	final void sendAndReceive() {
		// The request must be non-empty and the timeout must lie between 1 and 29; otherwise audio
		// is released, the session finished and the callback gets -501.
		if (this.callback.getRequest() == null
				|| this.callback.getRequest().length <= 0
				|| this.timeout <= 0 || this.timeout >= 30) {
			stopAndRelease();
			this.session.finish();
			this.callback.onError(-501);
			return;
		}
		byte[] request = this.callback.getRequest();
		int timeOut = this.timeout;
		logger.log("isOld " + this.useJni);
		int result;
		if (this.useJni) {
			result = JniComm.send(request, timeOut);
		} else {
			result = send(request, timeOut);
		}
		// A non-zero result from send goes unchanged to onError; zero means the reply is read with
		// receive.
		if (result != 0) {
			stopAndRelease();
			this.session.finish();
			this.callback.onError(result);
		} else {
			logger.log("isOld " + this.useJni);
			byte[] response = this.useJni ? JniComm.receive() : receive();
			stopAndRelease();
			this.session.finish();
			this.callback.onData(response);
		}
	}

	private native void freeAudio();

	private native byte[] receive();

	private native int send(byte[] paramArrayOfByte, int paramInt);

	private native void setAudio(Object paramObject1, Object paramObject2);

}
