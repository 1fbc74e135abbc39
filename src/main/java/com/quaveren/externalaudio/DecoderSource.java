/*
 * Decodes an audio file, asset or HTTP URL with MediaExtractor and MediaCodec and hands the PCM
 * out in fixed 10 ms chunks for playout and, when send-mix is on, for sending. create opens the
 * source, sizes the buffers and starts a single decode thread. That thread waits for tokens on
 * decodeNotifier, decodes one frame per token and copies each decoded buffer into every
 * direction's queue. Callers reading through getDataForPlayout or getDataForSend drain their own
 * queue and post new tokens, so decoding stays only a few frames ahead. At end of stream the
 * source either rewinds for another loop or releases everything.
 */
package com.quaveren.externalaudio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.quaveren.mediamanager.EMediaManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;

public class DecoderSource implements IAudioSource {
  private static final String TAG = "DecoderSource";
  /**
   * The default listener logs every message with Log.i whatever its level; because the field is
   * static, registerLogListener replaces it for all instances.
   */
  private static LogListener sLogListener = (logLevel, msg) -> Log.i(TAG, msg);

  /**
   * Each retry waits up to 1000 µs inside dequeue, so a stage gives up after about 100 ms without
   * a codec buffer.
   */
  private static final int MAX_DECODER_RETRY_COUNT = 100;
  /**
   * Target depth of each direction's decoded-buffer queue and capacity of decodeNotifier;
   * offerLast on a full notifier returns false and that token is dropped.
   */
  private static final int CACHED_BUFFER_SIZE = 6;

  private MediaCodec mMediaCodec = null;
  private MediaExtractor mExtractor = null;
  private MediaFormat mTrackFormat = null;
  /**
   * Set once the last loop has reached the end of input; after that no more compressed samples are
   * fed to the codec.
   */
  private boolean eoInputStream = false;
  /**
   * When set, it makes decodeFrame skip output draining until rewind or release clears it.
   */
  private boolean eoOutputStream = false;

  private int mSampleRate = 0;
  private int mChannels = 0;
  private int mRetryCount = 0;
  /**
   * Byte size of one 10 ms chunk, computed in create and used to size the scratch and result
   * buffers.
   */
  private int _10msLength = 0;
  private long mFileLength;
  /**
   * Per-direction state, with index 0 for playout and 1 for send: bytesForRead is the 10 ms
   * scratch array, resultBuffer is the reused direct buffer returned to callers, and currentBuffer
   * is the decoded buffer being drained.
   */
  private final byte[][] bytesForRead = new byte[2][];
  private final ByteBuffer[] resultBuffer = new ByteBuffer[2];
  private final ByteBuffer[] currentBuffer = new ByteBuffer[2];
  /**
   * A queue exists only if create allocated it (playout always, send only with sendMix), and null
   * queues are skipped everywhere. Each queue is locked on its own monitor because the decode
   * thread adds to it while caller threads remove from it.
   */
  private final ArrayDeque<ByteBuffer>[] decodedDataCachedQueue = new ArrayDeque[2];
  /**
   * Each element is one decode request; its value is ignored.
   */
  private final LinkedBlockingDeque<Integer> decodeNotifier = new LinkedBlockingDeque<>(CACHED_BUFFER_SIZE);

  /**
   * Both are set during decodeFrame's end-of-stream handling and acted on at the end of that call.
   */
  private boolean needRewind = false, needRelease = false;
  private String targetFilename;
  private int targetLoopTimes;
  private boolean targetSendMix;
  private Context mContext;
  private HttpURLConnection httpURLConnection;

  private Thread decodeThread;

  public DecoderSource() {
    mContext = EMediaManager.getContext();
  }

  /**
   * Copies the bytes from position 0 up to the source limit into a fresh direct buffer for each
   * existing queue, so playout and send drain independent copies. On error the message is logged
   * and the frame is dropped.
   */
  private void cloneByteBuffer(ByteBuffer source) {
    try {
      ByteBuffer byteBuffer;
      for (int i = 0; i < decodedDataCachedQueue.length; i++) {
        if (decodedDataCachedQueue[i] == null) {
          continue;
        }
        byteBuffer = ByteBuffer.allocateDirect(source.limit());
        // put moves the source position to its limit, so it must be reset before each direction's
        // copy.
        source.position(0);
        byteBuffer.put(source);
        byteBuffer.position(0);
        synchronized (decodedDataCachedQueue[i]) {
          decodedDataCachedQueue[i].offerLast(byteBuffer);
        }
      }
    } catch (Exception e) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Error when clone byte buffer: " + e.getMessage());

      e.printStackTrace();
    }
  }

  /**
   * Works like cloneByteBuffer but first caps the limit at length; it is used with the legacy
   * output-buffer array, where info.size gives the count of valid bytes.
   */
  private void cloneByteBufferByLength(ByteBuffer source, int length) {
    try {
      ByteBuffer byteBuffer;
      for (int i = 0; i < decodedDataCachedQueue.length; i++) {
        if (decodedDataCachedQueue[i] == null) {
          continue;
        }
        source.limit(length);
        byteBuffer = ByteBuffer.allocateDirect(length);
        source.position(0);
        byteBuffer.put(source);
        byteBuffer.position(0);
        synchronized (decodedDataCachedQueue[i]) {
          decodedDataCachedQueue[i].offerLast(byteBuffer);
        }
      }
    } catch (Exception e) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Error when clone byte buffer: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Runs on the decode thread once per token. It feeds at most one compressed sample into the
   * codec, takes at most one decoded buffer out, and then applies any pending release or rewind.
   */
  private void decodeFrame() {
    if (!eoInputStream) {
      int inputBufferIndex = mMediaCodec.dequeueInputBuffer(1000);
      while (inputBufferIndex < 0) {
        mRetryCount++;
        if (mRetryCount >= MAX_DECODER_RETRY_COUNT) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] dequeueInputBuffer failed after " +
            MAX_DECODER_RETRY_COUNT + " times retry.");
          break;
        } else {
          inputBufferIndex = mMediaCodec.dequeueInputBuffer(1000);
        }
      }

      if (inputBufferIndex >= 0) {
        ByteBuffer buffer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
          ? mMediaCodec.getInputBuffer(inputBufferIndex) : mMediaCodec.getInputBuffers()[inputBufferIndex];
        int sampleSize = mExtractor.readSampleData(buffer, 0);
        // A size of 0 or less means the extractor has no more samples. The post-decrement counts
        // extra passes: with 2, the first two ends rewind (2→1, then 1→0) and the third sets
        // eoInputStream, giving three plays in all; a negative count keeps rewinding.
        if (sampleSize <= 0) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] Touch the end of the input stream, current loop times: " +
            targetLoopTimes);
          sampleSize = 0;
          if (targetLoopTimes-- != 0) {
            needRewind = true;
          } else {
            eoInputStream = true;
          }
        }
        long presentationTimeUs = mExtractor.getSampleTime();
        int flags = mExtractor.getSampleFlags();
        // The end-of-stream flag makes the codec emit a matching end-of-stream output buffer,
        // which is what triggers release further down.
        if (eoInputStream) {
          flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
        mMediaCodec.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, flags);
        mExtractor.advance();
      }
    }
    // The counter is shared by both stages, so it is cleared before output draining starts.
    mRetryCount = 0;
    if (!eoOutputStream) {
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      while (true) {
        int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(info, 1000);
        // Any negative index, including format or buffer change notices, counts as a retry. After
        // 100 misses a fresh token is posted so the thread tries again, and the loop exits without
        // output.
        if (outputBufferIndex < 0) {
          mRetryCount++;
          if (mRetryCount < MAX_DECODER_RETRY_COUNT) {
            continue;
          }
          sLogListener.onLog(Log.ERROR, "[DecoderSource] dequeueOutputBuffer failed after " +
            MAX_DECODER_RETRY_COUNT + " times retry.");
          decodeNotifier.offerLast(0);
        }
        if (outputBufferIndex >= 0) {
          mRetryCount = 0;
          // needRelease is set only when no rewind is pending, so the end of the final loop
          // releases the source while a looping end keeps it.
          if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            sLogListener.onLog(Log.ERROR, "[DecoderSource] Touch the end of the output stream");
            needRelease = !needRewind;
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ByteBuffer buffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
            cloneByteBuffer(buffer);
          } else {
            ByteBuffer buffer = mMediaCodec.getOutputBuffers()[outputBufferIndex];
            cloneByteBufferByLength(buffer, info.size);
          }
          // The codec buffer can be returned right away because the queues hold their own copies.
          mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
        }
        break;
      }
    }

    // Release is checked before rewind, and both run only after this frame's data has been queued.
    if (needRelease) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] decodeFrame, need to release DecoderSource");
      needRelease = false;
      release();
    }
    if (needRewind) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] decodeFrame, need to rewind DecoderSource");
      needRewind = false;
      rewind();
    }
  }

  /**
   * Removes this direction's next decoded buffer, or returns null if there is none. It then posts
   * a decode token unless some other existing queue already holds CACHED_BUFFER_SIZE or more
   * buffers, which stops data piling up on a side nobody is reading. With only the playout queue
   * there is nothing to check, so a token is always posted.
   */
  private ByteBuffer pollFirstFromCachedQueue(int direction) {
    if (decodedDataCachedQueue[direction] == null) {
      return null;
    }
    ByteBuffer buffer;
    boolean needDecode = true;
    synchronized (decodedDataCachedQueue[direction]) {
      buffer = decodedDataCachedQueue[direction].pollFirst();
    }
    // 如果当前代码执行两次的间隔内另外一个方向取出了 buffer，那我们只看到 size 的变化
    // 可能会出现当前线程先从头部取出一个 buffer ，然后另外的线程取出一个，
    // 最终 size 才等于 CACHED_BUFFER_SIZE 的情况。
    for (int i = 0; i < decodedDataCachedQueue.length; i++) {
      if (i == direction || decodedDataCachedQueue[i] == null) {
        continue;
      }
      synchronized (decodedDataCachedQueue[i]) {
        needDecode = decodedDataCachedQueue[i].size() < CACHED_BUFFER_SIZE;
        if (!needDecode) {
          break;
        }
      }
    }

    if (needDecode) {
      decodeNotifier.offerLast(0);
    }

    return buffer;
  }

  /**
   * Builds one 10 ms chunk for a direction. If no partly read buffer is left, it only fetches the
   * next decoded buffer and returns null for this call. Otherwise it copies up to _10msLength
   * bytes, moving on to the next buffer to fill the rest if the current one runs out; for example,
   * with _10msLength 1920 and 1000 bytes left, 1000 bytes come from the old buffer and 920 from
   * the next. The returned buffer is reused on the next call for the same direction.
   */
  private synchronized ByteBuffer prepareResultBuffer(int direction) {
    int length;
    // A direction of 2 or higher returns null.
    if (direction + 1 > currentBuffer.length) return null;
    if (currentBuffer[direction] == null || currentBuffer[direction].remaining() <= 0) {
      currentBuffer[direction] = pollFirstFromCachedQueue(direction);
    } else {
      length = Math.min(_10msLength, currentBuffer[direction].remaining());
      currentBuffer[direction].get(bytesForRead[direction], 0, length);
      if (currentBuffer[direction].remaining() == 0) {
        currentBuffer[direction] = pollFirstFromCachedQueue(direction);
        if (currentBuffer[direction] != null && length < _10msLength) {
          int length1 = Math.min(_10msLength - length, currentBuffer[direction].remaining());
          currentBuffer[direction].get(bytesForRead[direction], length, length1);
          length += length1;
        }
      }
      Arrays.fill(bytesForRead[direction], length, _10msLength, (byte) 0);
      // The whole scratch array is written, so the chunk always holds _10msLength bytes and its
      // position ends at its limit.
      resultBuffer[direction].clear();
      resultBuffer[direction].put(bytesForRead[direction]);
      return resultBuffer[direction];
    }
    return null;
  }

  /**
   * A null listener is ignored, so the current listener stays in place.
   */
  public static void registerLogListener(LogListener logListener) {
    if (logListener != null) {
      sLogListener = logListener;
    }
  }

  /**
   * Restarts decoding from the start for the next loop. It seeks to the first sync sample, flushes
   * the codec so no stale frames come out, and clears both end flags. If any of this throws, the
   * source is rebuilt with the same file, loop count and send-mix setting.
   */
  private void rewind() {
    try {
      mExtractor.seekTo(0, MediaExtractor.SEEK_TO_NEXT_SYNC);
      mMediaCodec.flush();
      eoInputStream = false;
      eoOutputStream = false;
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Source restarted by rewind.");
    } catch (Exception e) {
      // These are copied first because release clears targetFilename and targetLoopTimes. Release
      // also interrupts the calling decode thread, which then leaves its loop at the next
      // takeFirst, while create starts a new thread.
      String targetFilename = this.targetFilename;
      int targetLoopTimes = this.targetLoopTimes;
      boolean targetSendMix = this.targetSendMix;
      release();
      create(targetFilename, targetLoopTimes, targetSendMix);
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Source restarted by recreate.");
    }
  }

  /**
   * Only one thread runs at a time; a call made while decodeThread is set just returns. The thread
   * blocks on decodeNotifier and decodes one frame per token. An interrupt, as sent by release,
   * ends it, while decode errors are logged without stopping it.
   */
  private void startDecodeFrameInThread() {
    sLogListener.onLog(Log.ERROR, "[DecoderSource] Start audio frame decode thread.");
    if (decodeThread != null) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Audio frame decode thread already started, return.");
      return;
    }
    decodeThread = new Thread(() -> {
      while (true) {
        try {
          decodeNotifier.takeFirst();
        } catch (InterruptedException e) {
          break;
        }
        try {
          decodeFrame();
        } catch (Exception e) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] Error when decoding audio file stream: " + e.getMessage());
          e.printStackTrace();
        }
      }
    }, "AudioDecodeThread");
    decodeThread.start();
  }

  @Override
  public boolean canDecode(String filename) {
    return true;
  }

  @Override
  public void create(String filename, int loopTimes, boolean sendMix) {
    sLogListener.onLog(Log.ERROR, "[DecoderSource] Try to create decoder source: " + filename
      + ", loop times: " + loopTimes);
    // These are kept so rewind can recreate the source after a failed seek.
    targetFilename = filename;
    targetLoopTimes = loopTimes;
    targetSendMix = sendMix;

    try {
      mRetryCount = 0;
      // A name such as /assets/a.mp3 is read from the app assets as a.mp3 through a file
      // descriptor. Names starting with http, in any case, take the URL path, and anything else is
      // passed straight to the extractor as a path.
      boolean isAssetFile = filename.startsWith(ASSETS_PREFIX);
      boolean isHttpUrl = filename.toLowerCase().startsWith("http");
      mExtractor = new MediaExtractor();
      if (isAssetFile) {
        if (mContext == null) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] mContext is null, return.");
          return;
        }
        AssetManager am = mContext.getAssets();
        String fileName = filename.substring(ASSETS_PREFIX.length());
        AssetFileDescriptor fd = am.openFd(fileName);
        try {
          mExtractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } finally {
          fd.close();
        }
      } else if (isHttpUrl) {
        try {
          // Redirects are turned off for this connection only.
          URL url = new URL(filename);
          httpURLConnection = (HttpURLConnection) url.openConnection();
          httpURLConnection.setInstanceFollowRedirects(false);
          httpURLConnection.setConnectTimeout(HTTP_REQUEST_TIMEOUT);
          httpURLConnection.setReadTimeout(HTTP_REQUEST_TIMEOUT);
          // This connection only checks that the URL answers 200; the extractor then opens the URL
          // itself. Any other response code, including a redirect, ends create.
          httpURLConnection.connect();
          if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            sLogListener.onLog(Log.ERROR, "[DecoderSource] Connect to URL : " +
              filename + " return response " + httpURLConnection.getResponseCode());
            return;
          }
          mExtractor.setDataSource(filename);
        } catch (SocketTimeoutException e) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] Connect timeout on URL : " + filename);
          return;
        } catch (IOException e) {
          sLogListener.onLog(Log.ERROR, "[DecoderSource] Connect IOException on URL : " + filename);
          return;
        }
      } else {
        mExtractor.setDataSource(filename);
      }
      int numTracks = mExtractor.getTrackCount();
      // All tracks are unselected so the extractor reads only the audio track chosen below.
      for (int i = 0; i < numTracks; ++i) {
        mExtractor.unselectTrack(i);
      }
      for (int i = 0; i < numTracks; ++i) {
        mTrackFormat = mExtractor.getTrackFormat(i);
        String mime = mTrackFormat.getString(MediaFormat.KEY_MIME);
        if (mime.contains("audio/")) {
          mExtractor.selectTrack(i);
          mMediaCodec = MediaCodec.createDecoderByType(mime);
          mMediaCodec.configure(mTrackFormat, null, null, 0);
          break;
        }
      }
      if (mMediaCodec != null) {
        mMediaCodec.start();
      }
      mChannels = mTrackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      mSampleRate = mTrackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      mFileLength = mTrackFormat.getLong(MediaFormat.KEY_DURATION);
      // One hundredth of the sample rate, times two bytes per sample, times the channel count. For
      // example, 44100 Hz stereo gives 441*2*2 = 1764 bytes and 48000 Hz mono gives 960; integer
      // division drops fractions, so 22050 Hz counts 220 frames.
      _10msLength = mSampleRate / 100 * 2 * mChannels;
      // The send-side scratch array, result buffer and queue exist only with sendMix; without it
      // getDataForSend returns null.
      int bufferSize = this.targetSendMix ? 2 : 1;
      for (int i = 0; i < bufferSize; i++) {
        bytesForRead[i] = new byte[_10msLength];
      }
      for (int i = 0; i < bufferSize; i++) {
        resultBuffer[i] = ByteBuffer.allocateDirect(_10msLength);
        resultBuffer[i].order(ByteOrder.nativeOrder());
      }
      for (int i = 0; i < bufferSize; i++) {
        decodedDataCachedQueue[i] = new ArrayDeque<>(CACHED_BUFFER_SIZE);
      }
      // Seeding the notifier lets the decode thread fill the queues before anyone reads.
      for (int i = 0; i < CACHED_BUFFER_SIZE; i++) {
        decodeNotifier.offerLast(0);
      }
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Decoder header: " + mTrackFormat.toString()
        + ", 10ms buffer size: " + _10msLength);
    } catch (Exception e) {
      sLogListener.onLog(Log.ERROR, "[DecoderSource] Error when creating audio file decoder, " +
        e.getMessage());
      e.printStackTrace();
      return;
    }
    startDecodeFrameInThread();
  }

  @Override
  public int getChannelCount() {
    return mChannels;
  }

  /**
   * Sample time of the extractor's current read position in microseconds; decoded buffers still
   * cached come from earlier samples.
   */
  public long getCurrentFilePosition() {
    return mExtractor.getSampleTime();
  }

  @Override
  public ByteBuffer getDataForPlayout() {
    return prepareResultBuffer(0);
  }

  @Override
  public ByteBuffer getDataForSend() {
    return prepareResultBuffer(1);
  }

  /**
   * Track duration in microseconds from the track format; release leaves it unchanged.
   */
  public long getFileLength() {
    return mFileLength;
  }

  @Override
  public int getSampleRate() {
    return mSampleRate;
  }

  @Override
  public synchronized void release() {
    if (decodeThread != null) {
      decodeThread.interrupt();
      decodeThread = null;
    }
    if (mMediaCodec != null) {
      mMediaCodec.stop();
      mMediaCodec.release();
      mMediaCodec = null;
    }
    if (mExtractor != null) {
      mExtractor.release();
      mExtractor = null;
    }
    if (httpURLConnection != null) {
      httpURLConnection.disconnect();
      httpURLConnection = null;
    }
    targetFilename = null;
    targetLoopTimes = 0;
    decodeNotifier.clear();
    for (int i = 0; i < decodedDataCachedQueue.length; i++) {
      if (decodedDataCachedQueue[i] != null) {
        decodedDataCachedQueue[i].clear();
        decodedDataCachedQueue[i] = null;
      }
    }
    for (int i = 0; i < currentBuffer.length; i++) {
      if (currentBuffer[i] != null) {
        currentBuffer[i].clear();
        currentBuffer[i] = null;
      }
    }
    for (int i = 0; i < bytesForRead.length; i++) {
      bytesForRead[i] = null;
    }
    for (int i = 0; i < resultBuffer.length; i++) {
      if (resultBuffer[i] != null) {
        resultBuffer[i].clear();
        resultBuffer[i] = null;
      }
    }
    mChannels = 0;
    mSampleRate = 0;
    eoOutputStream = false;
    eoInputStream = false;
    sLogListener.onLog(Log.ERROR, "[DecoderSource] DecoderSource released.");
  }

  public void setCurrentFilePosition(long position) {
    // Seeks only the extractor, to the nearest sync sample. The codec is not flushed, and decoded
    // buffers already cached are still handed out first.
    mExtractor.seekTo(position, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
  }
}
