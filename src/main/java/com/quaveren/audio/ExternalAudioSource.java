/*
 * Adapter that answers native requests for channel count, sample rate, volume and per-direction
 * audio data by forwarding each one to the ExternalAudioSourceWrapper it creates at construction.
 */
package com.quaveren.audio;

import com.quaveren.CalledByNative;
import com.quaveren.externalaudio.ExternalAudioSourceWrapper;

import java.nio.ByteBuffer;

class ExternalAudioSource {
  private ExternalAudioSourceWrapper sourceWrapper = new ExternalAudioSourceWrapper();

  @CalledByNative
  ExternalAudioSource() {
  }

  @CalledByNative
  public int getChannelCount() {
    return sourceWrapper.getChannelCount();
  }

  /**
   * Direction 0 asks for playout data and 1 for send data; the wrapper returns null for any other
   * value.
   */
  @CalledByNative
  public ByteBuffer getData(int direction) {
    return sourceWrapper.getData(direction);
  }

  @CalledByNative
  public int getSampleRate() {
    return sourceWrapper.getSampleRate();
  }

  @CalledByNative
  public int getVolumePercentage() {
    return sourceWrapper.getVolumePercentage();
  }
}
