/*
 * Reads a WAV stream from an app asset, an HTTP URL or a local file and hands it out as 10 ms PCM
 * chunks. create opens the stream, parses the header, sizes the chunk, builds one queue (playout)
 * or two (playout and send), seeds decode tokens and starts a background thread. That thread waits
 * for a token, decodes one chunk per token and appends a copy to every live queue. Each poll by a
 * consumer hands a token back. At end of stream the source rewinds per the loop count or releases
 * itself, and release stops the thread and drops all state.
 */
package com.quaveren.externalaudio;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.quaveren.mediamanager.EMediaManager;
import com.quaveren.wav.WavFileHeader;
import com.quaveren.wav.WavFileReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class WavSource implements IAudioSource {

    private static final String TAG = "WavSource";
    /**
     * Used both as the depth at which another queue stops new tokens and as the token deque's
     * capacity, so offers beyond it are dropped.
     */
    private static final int CACHED_BUFFER_SIZE = 6;
    /**
     * Bytes in one 10 ms chunk, computed from the header in create.
     */
    private int _10msLength = 0;
    private String targetFilename;
    private int targetLoopTimes;
    private boolean targetSendMix;
    private Context mContext;
    private HttpURLConnection httpURLConnection = null;
    private WavFileReader wavFileReader = null;
    private Thread decodeThread = null;
    private int channelCount;
    private int sampleRate;
    /**
     * Scratch buffer reused by every read; decodeFrame copies it into a fresh direct buffer per
     * queue, so chunks already queued do not change when it is refilled.
     */
    private byte[] _10msBytes;

    private final ByteBuffer[] currentBuffer = new ByteBuffer[2];
    /**
     * Index 0 feeds playout and index 1 feeds send; entry 1 stays null unless sendMix was set, so
     * getDataForSend then returns null. Each deque is locked on itself because the decode thread
     * and consumers use it concurrently.
     */
    private final ArrayDeque<ByteBuffer>[] decodedDataCachedQueue = new ArrayDeque[2];
    /**
     * Each Integer asks for one more decoded chunk; its value is never read.
     */
    private final LinkedBlockingDeque<Integer> decodeNotifier = new LinkedBlockingDeque<>(CACHED_BUFFER_SIZE);

    /**
     * Static, so one listener serves every instance; the default writes to Android's info log
     * whatever level is passed.
     */
    private static LogListener sLogListener = (level, msg) -> Log.i(TAG, msg);

    public WavSource() {
        mContext = EMediaManager.getContext();
    }

    /**
     * Runs on the decode thread, one call per token taken.
     */
    private void decodeFrame() {
        if (wavFileReader != null) {
            int read = wavFileReader.readData(_10msBytes, 0, _10msBytes.length);
            if (0 == read) {
                // Post-decrement makes the source play loop + 1 times: with loop 2, the first end
                // sees 2 and rewinds, the second sees 1 and rewinds, the third sees 0 and
                // releases. A negative count moves away from zero, so it keeps rewinding.
                if (this.targetLoopTimes-- != 0) {
                    sLogListener.onLog(Log.ERROR, "[WavSource] decodeFrame, need to rewind WavSource");
                    rewind();
                } else {
                    sLogListener.onLog(Log.ERROR, "[WavSource] decodeFrame, need to release WavSource");
                    release();
                }
                return;
            }
            // Each live queue gets its own copy so playout and send consumers keep independent
            // read positions.
            for (int i = 0; i < this.decodedDataCachedQueue.length; i++) {
                if (null != decodedDataCachedQueue[i]) {
                    ByteBuffer buffer = ByteBuffer.allocateDirect(_10msBytes.length);
                    buffer.put(_10msBytes);
                    // put leaves the position at the end, so it is reset for consumers to read the
                    // whole chunk.
                    buffer.position(0);
                    synchronized (decodedDataCachedQueue[i]) {
                        decodedDataCachedQueue[i].offerLast(buffer);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the queue for idx is absent or currently empty.
     */
    private ByteBuffer pollFirstFromCachedQueue(int idx) {
        ArrayDeque<ByteBuffer> queue = decodedDataCachedQueue[idx];
        if (null == queue) {
            return null;
        }
        ByteBuffer buffer = null;
        boolean needNotify = true;
        synchronized (queue) {
            buffer = queue.pollFirst();
        }
        // notify to decode a new buffer unless another queue already holds CACHED_BUFFER_SIZE buffers
        for (int i = 0; i < this.decodedDataCachedQueue.length; i++) {
            ArrayDeque<ByteBuffer> other = decodedDataCachedQueue[i];
            if (i != idx && null != other) {
                synchronized (other) {
                    needNotify = (other.size() < CACHED_BUFFER_SIZE);
                }
                if (!needNotify) {
                    break;
                }
            }
        }
        // Example: with sendMix on, a playout poll while the send queue holds 6 chunks offers no
        // token, so decoding pauses until the send side drains below 6. With a single queue there
        // is no other queue to check and a token is always offered.
        if (needNotify) {
            decodeNotifier.offerLast(0);
        }
        return buffer;
    }

    /**
     * A null listener is ignored and the current one kept.
     */
    public static void registerLogListener(LogListener listener) {
        if (null != listener) {
            sLogListener = listener;
        }
    }

    /**
     * Tries an in-place rewind of the reader first; if that throws, the source is rebuilt from the
     * saved settings.
     */
    private void rewind() {
        try {
            wavFileReader.rewind();
            sLogListener.onLog(Log.ERROR, "[WavSource] Source restarted by rewind.");
        } catch (Exception e) {
            // The settings are copied first because release clears targetFilename and
            // targetLoopTimes before create needs them; the loop count passed on is the already
            // decremented remainder.
            String filename = this.targetFilename;
            int loopTimes = this.targetLoopTimes;
            boolean sendMix = this.targetSendMix;
            release();
            create(filename, loopTimes, sendMix);
            sLogListener.onLog(Log.ERROR, "[WavSource] Source restarted by recreate.");
        }
    }

    /**
     * At most one decode thread is started; a second call while one exists only logs.
     */
    private void startDecodeFrameInThread() {
        sLogListener.onLog(Log.ERROR, "[WavSource] Start audio frame decode thread.");
        if (null != decodeThread) {
            sLogListener.onLog(Log.ERROR, "[WavSource] Audio frame decode thread already started, return.");
            return;
        }
        decodeThread = new Thread(() -> {
            while (true) {
                try {
                    // Blocks until a token arrives; an interrupt here, as release sends, ends the
                    // loop and the thread.
                    Integer notify = decodeNotifier.takeFirst();
                } catch (InterruptedException e) {
                    break;
                }
                try {
                    decodeFrame();
                } catch (Exception e) {
                    sLogListener.onLog(Log.ERROR, "[WavSource] Error when decoding audio file stream: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, "PcmReadThread");
        decodeThread.start();
    }

    @Override
    public boolean canDecode(String path) {
        // The test is case-sensitive, so "song.WAV" is not accepted.
        return path.endsWith(".wav");
    }

    @Override
    public void create(String path, int loop, boolean sendMix) {
        sLogListener.onLog(Log.ERROR, "[WavSource] Try to create wav source: " + path + ", loop times: " + loop);
        targetFilename = path;
        targetLoopTimes = loop;
        targetSendMix = sendMix;
        InputStream inputStream = null;
        // The prefix is stripped before opening, so "/assets/ring.wav" opens asset "ring.wav"
        // through the context taken from EMediaManager.
        if (path.startsWith("/assets/")) {
            if (mContext == null) {
                sLogListener.onLog(Log.ERROR, "[WavSource] mContext is null, return.");
                return;
            }
            String assetPath = path.substring("/assets/".length());
            AssetManager am = mContext.getAssets();
            try {
                inputStream = am.open(assetPath);
            } catch (IOException e) {
                sLogListener.onLog(Log.ERROR, "[WavSource] Error when creating wav file reader from assets: " + e.getMessage());
                e.printStackTrace();
                return;
            }
        } else if (path.toLowerCase().startsWith("http")) {
            try {
                // Redirects are turned off for this connection only, so a redirect reply fails
                // the 200 check below.
                URL url = new URL(path);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setInstanceFollowRedirects(false);
                // Both timeouts are in milliseconds.
                httpURLConnection.setConnectTimeout(3000);
                httpURLConnection.setReadTimeout(3000);
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Only status 200 goes on; otherwise the connection object stays in
                // httpURLConnection until release disconnects it.
                if (responseCode != 200) {
                    sLogListener.onLog(Log.ERROR, "[WavSource] Connect to URL : " + path + " return response " + httpURLConnection.getResponseCode());
                    return;
                }
                inputStream = httpURLConnection.getInputStream();
            } catch (SocketTimeoutException e) {
                sLogListener.onLog(Log.ERROR, "[WavSource] Connect timeout on URL : " + path);
                return;
            } catch (IOException e) {
                sLogListener.onLog(Log.ERROR, "[WavSource] Connect IOException on URL : " + path);
                return;
            }
        } else {
            try {
                inputStream = new FileInputStream(path);
            } catch (IOException e) {
                sLogListener.onLog(Log.ERROR, "[WavSource] Error when creating wav file reader from sdcard: " + e.getMessage());
                e.printStackTrace();
                return;
            }
        }
        wavFileReader = new WavFileReader();
        try {
            wavFileReader.openInputStream(inputStream);
        } catch (IOException e) {
            sLogListener.onLog(Log.ERROR, "[WavSource] Error when wav reader open input stream: " + e.getMessage());
            e.printStackTrace();
            return;
        }
        WavFileHeader wavFileHeader = wavFileReader.getWavFileHeader();
        channelCount = wavFileHeader.mNumChannel;
        sampleRate = wavFileHeader.mSampleRate;

        // 精确到0.01s, 100frame/s, 例如: 48K 采样16bit 双声道
        // => 48000/100 * (16/8) * 2 = 3840
        int byte_cnt_per_second = (sampleRate / 100) * (wavFileHeader.mBitsPerSample / 8) * channelCount;
        _10msLength = byte_cnt_per_second;
        _10msBytes = new byte[_10msLength];

        // One queue unless sendMix is set, in which case a second queue for send is built.
        int array_size = 1;
        if (this.targetSendMix) {
            array_size = 2;
        }
        for (int i = 0; i < array_size; i++) {
            decodedDataCachedQueue[i] = new ArrayDeque<ByteBuffer>(CACHED_BUFFER_SIZE);
        }
        // Six tokens let the thread decode six chunks ahead before any consumer polls.
        for (int i = 0; i < CACHED_BUFFER_SIZE; i++) {
            decodeNotifier.offerLast(0);
        }
        sLogListener.onLog(Log.ERROR, "[WavSource] WavSource header: " + wavFileHeader.toString() + ", 10ms buffer size: " + _10msLength);
        startDecodeFrameInThread();
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public ByteBuffer getDataForPlayout() {
        return pollFirstFromCachedQueue(0);
    }

    @Override
    public ByteBuffer getDataForSend() {
        return pollFirstFromCachedQueue(1);
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void release() {
        if (null != decodeThread) {
            decodeThread.interrupt();
            decodeThread = null;
        }
        if (null != httpURLConnection) {
            httpURLConnection.disconnect();
            httpURLConnection = null;
        }
        if (null != wavFileReader) {
            try {
                wavFileReader.closeFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            wavFileReader = null;
        }
        channelCount = 0;
        sampleRate = 0;
        targetFilename = null;
        targetLoopTimes = 0;
        // Dropping pending tokens means a later create starts from exactly six.
        decodeNotifier.clear();

        for (int i = 0; i < this.decodedDataCachedQueue.length; i++) {
            if (null != decodedDataCachedQueue[i]) {
                decodedDataCachedQueue[i].clear();
                decodedDataCachedQueue[i] = null;
            }
        }
        for (int i = 0; i < this.currentBuffer.length; i++) {
            if (null != currentBuffer[i]) {
                currentBuffer[i].clear();
                currentBuffer[i] = null;
            }
        }
        _10msBytes = null;
        sLogListener.onLog(Log.ERROR, "[WavSource] WavSource released.");
    }
}
