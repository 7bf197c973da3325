/*
 * Checked exception signalling that AudioComm could not set up audio; it carries that instance.
 */
package com.welbera.audio;

final class AudioCommException
  extends Exception
{
  final AudioComm comm;
  
  AudioCommException(AudioComm audioComm)
  {
    this.comm = audioComm;
  }
}
