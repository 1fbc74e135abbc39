/*
 * Selects and drives the audio source used for mixing. The static start, stop and reset calls only
 * record a request in static fields. The next getData call, made by the thread pulling audio,
 * applies that request by releasing the current source and then either creating a new one or
 * stopping there. WavSource is tried before DecoderSource, which accepts any file.
 */
package com.quaveren.externalaudio;

import android.util.Log;

import java.nio.ByteBuffer;

import javax.annotation.Nonnull;

public class ExternalAudioSourceWrapper {
  private static final String TAG = "ExternalAudioSource";
  private static final int DEFAULT_VOLUME = 50;
  private static int sVolumePercentage = DEFAULT_VOLUME;
  private static volatile boolean sSendMix;
  private static int sLoop;
  private static String sFilePath;
  private static volatile boolean sNeedStart;
  private static volatile boolean sNeedStop;

  private IAudioSource currentDecoder;
  private IAudioSource[] sourceDecoders = new IAudioSource[2];

  public ExternalAudioSourceWrapper() {
    Log.i(TAG, "ExternalAudioSourceWrapper: ");
    sourceDecoders[0] = new WavSource();
    sourceDecoders[1] = new DecoderSource();
    currentDecoder = sourceDecoders[0];
  }

  /**
   * Stores the percentage as given, without a range check, and always returns 0.
   */
  public static int adjustAudioMixingVolume(int volumePercentage) {
    sVolumePercentage = volumePercentage;
    return 0;
  }

  private void initCurrentDecoder() {
    if (sNeedStart) {
      Log.i(TAG, "initCurrentDecoder: need start.");
      sNeedStart = false;
      currentDecoder.release();
      for (IAudioSource sourceDecoder : sourceDecoders) {
        if (sourceDecoder.canDecode(sFilePath)) {
          currentDecoder = sourceDecoder;
          break;
        }
      }
      // The chosen source is created only after the previous one has been released.
      currentDecoder.create(sFilePath, sLoop, sSendMix);
    }

    if (sNeedStop) {
      Log.i(TAG, "initCurrentDecoder: need stop.");
      sNeedStop = false;
      currentDecoder.release();
    }
  }

  public static void registerLogListener(IAudioSource.LogListener logListener) {
    WavSource.registerLogListener(logListener);
    DecoderSource.registerLogListener(logListener);
  }

  public static void reset() {
    Log.i(TAG, "reset: ");
    sFilePath = null;
    sLoop = 0;
    sNeedStart = false;
    sNeedStop = true;
    sSendMix = false;
    sVolumePercentage = DEFAULT_VOLUME;
  }

  public static int startAudioMixing(@Nonnull String filename, int loopTimes, boolean sendMix) {
    sFilePath = filename;
    sLoop = loopTimes;
    sNeedStop = false;
    sNeedStart = true;
    sSendMix = sendMix;
    return 0;
  }

  /**
   * A start that has not been applied yet is cancelled, and the next getData releases the current
   * source.
   */
  public static int stopAudioMixing() {
    if (sNeedStart) {
      sNeedStart = false;
    }
    sNeedStop = true;
    return 0;
  }

  public int getChannelCount() {
    return currentDecoder.getChannelCount();
  }

  /**
   * Any pending start or stop is applied first. Direction 0 returns playout data, 1 returns send
   * data, and any other value returns null.
   */
  public ByteBuffer getData(int direction) {
    initCurrentDecoder();
    if (direction == 0) {
      return currentDecoder.getDataForPlayout();
    } else if (direction == 1) {
      return currentDecoder.getDataForSend();
    }
    return null;
  }

  public int getSampleRate() {
    return currentDecoder.getSampleRate();
  }

  public int getVolumePercentage() {
    return sVolumePercentage;
  }
}
