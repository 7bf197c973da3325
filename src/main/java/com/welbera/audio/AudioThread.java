/*
 * Worker thread that builds the session's AudioComm and runs one exchange, turning construction
 * failures into callback errors.
 */
package com.welbera.audio;

final class AudioThread
  extends Thread
{
  final AudioSession session;
  private final AudioCallback callback;
  private final int timeout;
  private final boolean useJni;
  
  AudioThread(AudioSession audioSession, AudioCallback audioCallback, int timeOut, boolean useJni)
  {
    this.session = audioSession;
    this.callback = audioCallback;
    this.timeout = timeOut;
    this.useJni = useJni;
  }
  
  @Override
  public final void run()
  {
    super.run();
    try
    {
      // Stored on the session so AudioSession.stop can reach it from another thread.
      this.session.comm = new AudioComm(this.session, this.callback, this.timeout, this.useJni);
    }
    catch (AudioCommException ex)
    {
      // -101 on audio setup failure and -301 on any other exception; finish then lets the session
      // start again.
      this.callback.onError(-101);
      this.session.finish();
      return;
    }
    catch (Exception e)
    {
      this.callback.onError(-301);
      this.session.finish();
      return;
    }
    AudioComm comm = this.session.comm;
    comm.sendAndReceive();
  }
}
