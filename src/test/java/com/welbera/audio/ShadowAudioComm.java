package com.welbera.audio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, AudioComm's own native methods (vendor library libAudioComm, which cannot load here) go to the
 * reader stand-in JniComm (stubs/). Use with @Config(instrumentedPackages = "com.welbera.audio", shadows = ShadowAudioComm.class):
 * instrumenting the package also makes AudioComm's System.loadLibrary a no-op.
 */
@Implements(className = "com.welbera.audio.AudioComm", isInAndroidSdk = false)
public class ShadowAudioComm {

    /**
     * Does nothing and makes no JniComm call.
     */
    @Implementation
    protected void SetEmptyFlag(boolean flag) {
    }

    @Implementation
    protected void stop() {
        JniComm.stop();
    }

    @Implementation
    protected void freeAudio() {
        JniComm.freeAudio();
    }

    @Implementation
    protected void setAudio(Object audioTrack, Object audioRecord) {
        JniComm.setAudio(audioTrack, audioRecord);
    }

    /**
     * The request and the timeout in seconds pass to JniComm unchanged, and its return value comes
     * back as it is.
     */
    @Implementation
    protected int send(byte[] request, int timeoutSeconds) {
        return JniComm.send(request, timeoutSeconds);
    }

    @Implementation
    protected byte[] receive() {
        // Returns whatever JniComm.receive returns, including null.
        return JniComm.receive();
    }
}
