/*
 * Appends comma-separated records to a per-session log file in a configured directory and tells an
 * optional listener when a file starts and stops. startWriteLog builds the file name and sets
 * logFile, writeLog joins a timestamp and fields into one CRLF-terminated line and appends it, and
 * stopWriteLog clears logFile so later lines are dropped. setUsernameAndDirectoryPath has to run
 * before startWriteLog, because without a directory logFile is left as it was. Listener callbacks
 * run on RtcReporterManager's executor, not on the caller's thread.
 */
package com.quaveren.reporter;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RtcReportLogManager {
    private static final int LOG_FILE_SIZE_LIMIT = 10; // the file size limit of log file is 10M
    private static final String TAG = "rtclog";
    /**
     * Created eagerly; with the private constructor this is the only instance.
     */
    private static RtcReportLogManager sInstance = new RtcReportLogManager();

    private EventListener mListener;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
    private String dirPath;
    private File logFile;
    private String suffixStr = ".log";
    private String username;

    public static RtcReportLogManager getInstance() {
        return sInstance;
    }

    private RtcReportLogManager() {

    }

    /**
     * Only builds the File object; the file itself is created on the first write. With no
     * directory set, logFile keeps its previous value, which may be null.
     */
    private synchronized void createAndOpenFile(String fileName) {
        if (dirPath != null) {
            logFile = new File(dirPath, fileName);
        }
    }

    /**
     * Opens the file in append mode, writes and closes on every call, so no stream stays open
     * between lines. An IOException is printed and that line is lost.
     */
    private void realWriteLogToFile(String log) {
        if (logFile == null) {
            Log.w(TAG, "log file is null");
            return;
        }
        FileOutputStream fos = null;
        try {
            if (!logFile.exists()) {
                // Parent directories are created because the configured directory may not exist
                // yet.
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            }

            fos = new FileOutputStream(logFile, true);

            FileChannel fc = fos.getChannel();
            // The limit is 10 * 1024 * 1024 = 10485760 bytes; once the file reaches it, every
            // later line is discarded and nothing is rotated.
            if (fc.size() >= LOG_FILE_SIZE_LIMIT*1024*1024) {
                fos.close();
                // Nulled so the finally block does not close the stream a second time.
                fos = null;
                Log.w(TAG, "The file size has reached " + LOG_FILE_SIZE_LIMIT + "M");
                return;
            }

            // getBytes uses the platform default charset.
            fos.write(log.getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public void setFileSuffix(String value) {
        suffixStr = value;
    }

    public void setUsernameAndDirectoryPath(String username, String dirPath) {
        this.username = username;
        this.dirPath = dirPath;
    }

    synchronized void startWriteLog(String instanceId) {
        // Name pattern is yyyyMMdd-HHmmss-<username>-<instanceId><suffix>, for example with
        // username u1, id i9 and the default suffix it ends in "-u1-i9.log"; a null username or id
        // appears as "null".
        final String fileName = dateFormat.format(new Date()) + "-" + username + "-" + instanceId + suffixStr;
        createAndOpenFile(fileName);
        // startEvent is delivered asynchronously, so it may run after lines have already been
        // written.
        RtcReporterManager.getInstance().executeOnThread(() -> {
            if (mListener != null) {
                mListener.startEvent(fileName);
            }
        });
    }

    synchronized void stopWriteLog() {
        // With logFile null, realWriteLogToFile logs a warning and drops each line until the next
        // startWriteLog.
        logFile = null;
        RtcReporterManager.getInstance().executeOnThread(() -> {
            if (mListener != null) {
                mListener.stopEvent();
            }
        });
    }

    /**
     * Synchronized so lines from concurrent pool threads are not interleaved. Example:
     * writeLog(1000, "13", "s1", "1", "") writes "1000,13,s1,1,\r\n"; with no args only the
     * timestamp and CRLF are written.
     */
    synchronized void writeLog(long timestamp, String... args) {
        StringBuilder builder = new StringBuilder();
        builder.append(timestamp);
        for (String arg : args) {
            builder.append(",");
            builder.append(arg);
        }
        builder.append("\r\n");
        realWriteLogToFile(builder.toString());
    }

    /**
     * Receives the new file name on start and a bare notification on stop.
     */
    public interface EventListener {
        void startEvent(String fileName);
        void stopEvent();
    }

}
