/*
 * Contract for a file-backed audio source: chosen by canDecode, created with a loop count and
 * send-mix flag, read per direction, then released.
 */
package com.quaveren.externalaudio;

import java.nio.ByteBuffer;

public interface IAudioSource {
  String ASSETS_PREFIX = "/assets/";
  /**
   * In milliseconds; used for both the connect and read timeouts.
   */
  int HTTP_REQUEST_TIMEOUT = 3000;
  int sLogLevel = android.util.Log.ERROR;

  boolean canDecode(String filename);

  void create(String filename, int loopTimes, boolean sendMix);

  int getChannelCount();

  ByteBuffer getDataForPlayout();

  ByteBuffer getDataForSend();

  int getSampleRate();

  void release();

  interface LogListener {
    void onLog(int logLevel, String msg);
  }
}
