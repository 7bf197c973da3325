/*
 * Supplies the request bytes for one audio exchange and receives either the response or an integer
 * error code.
 */
package com.welbera.audio;

public abstract interface AudioCallback
{
  public abstract void onError(int paramInt);
  
  public abstract void onData(byte[] paramArrayOfByte);
  
  public abstract byte[] getRequest();
}
