/*
 * Contract for an audio device object: a long handle, release, and speaker and microphone mute
 * switches.
 */
package com.quaveren.audio;

public interface AudioDeviceModule {
  public long getNativeAudioDeviceModulePointer();

  public void release();

  public void setSpeakerMute(boolean mute);

  public void setMicrophoneMute(boolean mute);
}
