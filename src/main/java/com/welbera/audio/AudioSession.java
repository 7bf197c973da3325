/*
 * Tracks whether an audio exchange is in progress and owns the stream volume around it. start2
 * raises the stream to maximum and launches an AudioThread. finish, called from that thread,
 * restores the saved volume and clears running.
 */
package com.welbera.audio;

import android.content.Context;
import android.media.AudioManager;

import com.welbera.log.TagLogger;

public class AudioSession
{
  private static final TagLogger logger = new TagLogger(AudioSession.class.getSimpleName(), true);
  AudioComm comm;
  private int savedVolume;
  private AudioManager audioManager;
  private boolean keepRunning = false;
  private boolean running = false;
  
  public AudioSession(Context context)
  {
    this.audioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
  }
  
  public final void setKeepRunning()
  {
    this.keepRunning = true;
  }
  
  public final void start2(AudioCallback audioCallback, int timeOut)
  {
    // A start while running fails at once with -201 and leaves the current exchange untouched.
    if (this.running) {
      audioCallback.onError(-201);
      return;
    }
    this.running = true;
    this.audioManager.setStreamMute(3, false);
    this.savedVolume = this.audioManager.getStreamVolume(3);
    int i = this.audioManager.getStreamMaxVolume(3);
    this.audioManager.setStreamVolume(3, i, 0);
    // keepRunning is passed as AudioThread's useJni argument, so it selects JniComm over the
    // instance natives.
    boolean bool = this.keepRunning;
    new AudioThread(this, audioCallback, timeOut, bool).start();
  }
  
  public final void clearKeepRunning()
  {
    this.keepRunning = false;
  }
  
  public final void stop()
  {
    if (this.running) {
      try
      {
        // comm is set by the worker thread, so right after start2 it may still be null; any
        // exception here is swallowed.
        this.comm.stopTransfer();
      }
      catch (Exception localException) {}
    }
  }
  
  public final boolean isRunning()
  {
    return this.running;
  }
  
  final void finish()
  {
    this.audioManager.setStreamVolume(3, this.savedVolume, 0);
    this.running = false;
    logger.log("isRunning reset");
  }
}
