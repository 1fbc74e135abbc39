/*
 * Turns media-session events and WebRTC stats reports into log records, handing every write to
 * RtcReportLogManager on a cached thread pool so callers never wait on file I/O.
 * notifyJoinConference ends any tracked session and starts a log named after the conference id or
 * instance id, and notifyExit stops it. Each notify method writes one line whose first field after
 * the timestamp is a fixed type code, usually followed by a stream id and event values.
 * notifyStatsReport uses convert to flatten stats into four send/receive, audio/video holders
 * whose format() supplies the remaining fields. Records from separate calls run as separate pool
 * tasks, so their order in the file is not fixed by call order.
 */
package com.quaveren.reporter;

import android.text.TextUtils;

import com.quaveren.StatsReport;
import com.quaveren.mediamanager.EMediaSession;
import com.quaveren.sdk.RtcConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcReporterManager {
    private static final String TAG = "reporter";
    private static RtcReporterManager sInstance = new RtcReporterManager();

    /**
     * Record type codes written as the first field after the timestamp; the stats record codes
     * live in the holder classes below.
     */
    private final static String TYPE_STREAM_VERSION = "11";
    private final static String TYPE_OPEN_CLOSE_CAMERA = "12";
    private final static String TYPE_OPEN_CLOSE_MIC = "13";
    private final static String TYPE_VIDEO_ACQUISITION_PARAMETERS = "14";
    private final static String TYPE_AUDIO_ACQUISITION_PARAMETERS = "15";
    private final static String TYPE_SUB_VIDEO_EVENT = "21";
    private final static String TYPE_SUB_AUDIO_EVENT = "22";
    private final static String TYPE_PUB_STREAM_EVENT = "23";
    private final static String TYPE_CANCEL_PUB_STREAM_EVENT = "24";

    /**
     * A cached pool starts threads as needed, so several tasks may run at once;
     * RtcReportLogManager's synchronized methods keep each line whole.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private EMediaSession mediaSession;

    public static RtcReporterManager getInstance() {
        return sInstance;
    }

    /**
     * Also used by RtcReportLogManager to deliver its listener callbacks.
     */
    public void executeOnThread(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The tracked session is cleared at once on the calling thread, while stopping the log happens
     * later on the pool.
     */
    public void notifyExit(EMediaSession session) {
        mediaSession = null;
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().stopWriteLog();
            }
        });
    }

    /**
     * Example: 48000, 1, 3840 produce "<ts>,15,48000,1,3840".
     */
    public void notifyInitAudioArgs(final int sampleRate, final int channels, final int bufferSizeInBytes) {
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_AUDIO_ACQUISITION_PARAMETERS,
                        ""+sampleRate,
                        ""+channels,
                        ""+bufferSizeInBytes);
            }
        });
    }

    public void notifyInitVideoArgs(final RtcConnection rtcConn, final int width, final int height, final int fps) {
        // The stream id is resolved on the calling thread, so the task logs the id as it was at
        // call time.
        final String streamId = getStreamId(rtcConn);
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_VIDEO_ACQUISITION_PARAMETERS,
                        streamId,
                        ""+width,
                        ""+height,
                        ""+fps);
            }
        });
    }

    /**
     * At most one session is tracked: joining while one is active first ends it. The log name is
     * resolved inside the task.
     */
    public void notifyJoinConference(final EMediaSession session) {
        final boolean endPrevious = mediaSession != null;
        mediaSession = session;
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                if (endPrevious) {
                    RtcReportLogManager.getInstance().stopWriteLog();
                }
                String idOrConfrId = getSessionIdOrConfrId(session);
                RtcReportLogManager.getInstance().startWriteLog(idOrConfrId);
            }
        });
    }

    /**
     * A ret of 0 is logged as "1" and any other value as "0", for example ret -1 gives
     * "<ts>,23,<pubType>,<pubId>,0".
     */
    public void notifyPubArgs(final int pubType, final String pubId, final int ret) {
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                long timeStamp = System.currentTimeMillis();
                RtcReportLogManager.getInstance().writeLog(timeStamp,
                        TYPE_PUB_STREAM_EVENT,
                        String.valueOf(pubType),
                        pubId,
                        (ret != 0) ? "0" : "1");
            }
        });
    }

    /**
     * enable true is written as "0" and false as "1"; status is written only when positive, so
     * status 0 leaves an empty last field such as "<ts>,13,s1,0,".
     */
    public void notifySetMute(final RtcConnection rtcConn, final boolean enable, final int status) {
        final String streamId = getStreamId(rtcConn);
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_OPEN_CLOSE_MIC,
                        streamId,
                        !enable ? "1" : "0",
                        status > 0 ? (""+status) : "");
            }
        });
    }

    /**
     * Shares type 12 with notifyStopCapture; the field after the stream id is "1" here and "0"
     * there, and the last field is "0" when videoCapturerStopped is true.
     */
    public void notifyStartCapture(final RtcConnection rtcConn, final boolean videoCapturerStopped) {
        final String streamId = getStreamId(rtcConn);
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_OPEN_CLOSE_CAMERA,
                        streamId,
                        "1",
                        videoCapturerStopped ? "0" : "1");
            }
        });
    }

    /**
     * Unlike the other methods, stats conversion and stream id lookup both happen inside the task.
     */
    public void notifyStatsReport(final RtcConnection rtcConn, final StatsReport[] reports) {
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                StatsEntity statsData = convert(reports);
                final String streamId = getStreamId(rtcConn);
                long timeStamp = System.currentTimeMillis();
                // A publishing connection logs only its send-side stats, any other connection only
                // its receive-side stats; a holder left null by convert writes nothing.
                if (rtcConn.getIsForPub()) {
                    if (statsData.sendAudioData != null) {
                        RtcReportLogManager.getInstance().writeLog(timeStamp,
                                statsData.sendAudioData.type,
                                streamId,
                                statsData.sendAudioData.format());
                    }
                    if (statsData.sendVideoData != null) {
                        RtcReportLogManager.getInstance().writeLog(timeStamp,
                                statsData.sendVideoData.type,
                                streamId,
                                statsData.sendVideoData.format());
                    }
                } else {
                    if (statsData.recvAudioData != null) {
                        RtcReportLogManager.getInstance().writeLog(timeStamp,
                                statsData.recvAudioData.type,
                                streamId,
                                statsData.recvAudioData.format());
                    }
                    if (statsData.recvVideoData != null) {
                        RtcReportLogManager.getInstance().writeLog(timeStamp,
                                statsData.recvVideoData.type,
                                streamId,
                                statsData.recvVideoData.format());
                    }
                }
            }
        });
    }

    public void notifyStopCapture(final RtcConnection rtcConn, final boolean videoCapturerStopped) {
        final String streamId = getStreamId(rtcConn);
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_OPEN_CLOSE_CAMERA,
                        streamId,
                        "0",
                        videoCapturerStopped ? "0" : "1");
            }
        });
    }

    /**
     * Logs the connection name and the static RtcConnection version next to the stream id.
     */
    public void notifyStreamVersion(final RtcConnection rtcConn) {
        final String streamId = getStreamId(rtcConn);
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                RtcReportLogManager.getInstance().writeLog(System.currentTimeMillis(),
                        TYPE_STREAM_VERSION,
                        streamId,
                        rtcConn.getName(),
                        RtcConnection.getVersion());
            }
        });
    }

    /**
     * Writes two lines with the same timestamp: type 21 carries the isSubVideo flag, while type 22
     * always carries "1"; both use the ret encoding of notifyPubArgs.
     */
    public void notifySubArgs(final EMediaSession session, final String streamId, final boolean isSubVideo, final int ret) {
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                long timeStamp = System.currentTimeMillis();
                RtcReportLogManager.getInstance().writeLog(timeStamp,
                        TYPE_SUB_VIDEO_EVENT,
                        streamId,
                        isSubVideo ? "1" : "0",
                        (ret != 0) ? "0" : "1");
                RtcReportLogManager.getInstance().writeLog(timeStamp,
                        TYPE_SUB_AUDIO_EVENT,
                        streamId,
                        "1",
                        (ret != 0) ? "0" : "1");
            }
        });
    }

    /**
     * Same field layout and ret encoding as notifyPubArgs, under type 24.
     */
    public void notifyUnPubArgs(final int pubType, final String pubId, final int ret) {
        executeOnThread(new Runnable() {
            @Override
            public void run() {
                long timeStamp = System.currentTimeMillis();
                RtcReportLogManager.getInstance().writeLog(timeStamp,
                        TYPE_CANCEL_PUB_STREAM_EVENT,
                        String.valueOf(pubType),
                        pubId,
                        (ret != 0) ? "0" : "1");
            }
        });
    }

    /**
     * Falls back from pubStreamId to streamId to the connection name, for example an empty
     * pubStreamId and streamId "s2" give "s2"; the result can still be empty or null if the name
     * is.
     */
    private String getStreamId(RtcConnection connection) {
        String streamId = connection.pubStreamId;
        if (TextUtils.isEmpty(streamId)) {
            streamId = connection.streamId;
        }
        if (TextUtils.isEmpty(streamId)) {
            streamId = connection.getName();
        }

        return streamId;
    }

    /**
     * The ticket is parsed as JSON and a non-empty confrId is returned, for example
     * {"confrId":"c1"} gives "c1". An empty ticket, a parse failure or a missing or empty confrId
     * all fall back to instanceId.
     */
    private String getSessionIdOrConfrId(EMediaSession session) {
        String idOrConfrId = session.ticket;
        if (!TextUtils.isEmpty(idOrConfrId)) {
            try {
                JSONObject object = new JSONObject(idOrConfrId);
                String value = object.optString("confrId");
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        idOrConfrId = session.instanceId;

        return idOrConfrId;
    }

    /**
     * Only reports of type "ssrc" are used. mediaType 1 means audio, 2 video and 0 anything else,
     * which is skipped. A bytesReceived key marks receive-side data and bytesSent send-side data.
     * A later report of the same kind replaces the earlier holder, so the last one in the array
     * wins, and a kind never seen stays null.
     */
    private StatsEntity convert(StatsReport[] reports) {
        StatsEntity result = new StatsEntity();

        for (StatsReport report : reports) {
            final String s_id = report.id;
            final double timetamp = report.timestamp;
            final Map<String, String> values = convertStatMap(report.values);

            if (report.type.equals("ssrc")) {
                int mediaType = 0;
                String media_type = valueFromMap(values, "mediaType");
                if ("audio".equalsIgnoreCase(media_type)) {
                    mediaType = 1;
                } else if ("video".equalsIgnoreCase(media_type)) {
                    mediaType = 2;
                }

                // Presence is tested on the raw map, while field values go through valueFromMap so
                // a missing key becomes "".
                if (values.get("bytesReceived") != null) {
                    if (mediaType == 1) {
                        RecvAudioData data = new RecvAudioData();
                        data.audioReceivedBytes = valueFromMap(values, "bytesReceived");
                        data.audioReceivedPackets = valueFromMap(values, "packetsReceived");
                        data.audioReceivedPacketLost = valueFromMap(values, "packetsLost");
                        data.RTT = valueFromMap(values, "googRtt");
                        data.audioOutputLevel = valueFromMap(values, "audioOutputLevel");
                        data.audioReceivedEnergy = valueFromMap(values, "totalAudioEnergy");
                        result.recvAudioData = data;
                    } else if (mediaType == 2) {
                        RecvVideoData data = new RecvVideoData();
                        data.videoReceivedBytes = valueFromMap(values, "bytesReceived");
                        data.videoReceivedPackets = valueFromMap(values, "packetsReceived");
                        data.videoReceivedPacketLost = valueFromMap(values, "packetsLost");
                        data.RTT = valueFromMap(values, "googRtt");
                        data.videoFramesDecoded = valueFromMap(values, "framesDecoded");
                        data.googPlisSent = valueFromMap(values, "googPlisSent");
                        data.googNacksSent = valueFromMap(values, "googNacksSent");
                        data.googFrameWidthReceived = valueFromMap(values, "googFrameWidthReceived");
                        data.googFrameHeightReceived = valueFromMap(values, "googFrameHeightReceived");
                        result.recvVideoData = data;
                    }
                }

                if (values.get("bytesSent") != null) {
                    if (mediaType == 1) {
                        SendAudioData data = new SendAudioData();
                        data.audioSentBytes = valueFromMap(values, "bytesSent");
                        data.audioSentPackets = valueFromMap(values, "packetsSent");
                        data.audioSentPacketLost = valueFromMap(values, "packetsLost");
                        data.audioRTT = valueFromMap(values, "googRtt");
                        data.audioInputLevel = valueFromMap(values, "audioInputLevel");
                        data.audioSentEnergy = valueFromMap(values, "totalAudioEnergy");
                        result.sendAudioData = data;
                    } else if (mediaType == 2) {
                        SendVideoData data = new SendVideoData();
                        data.videoSentBytes = valueFromMap(values, "bytesSent");
                        data.videoSentPackets = valueFromMap(values, "packetsSent");
                        data.videoSentPacketLost = valueFromMap(values, "packetsLost");
                        data.videoRTT = valueFromMap(values, "googRtt");
                        data.videoFramesEncoded = valueFromMap(values, "framesEncoded");
                        data.googPlisReceived = valueFromMap(values, "googPlisReceived");
                        data.googNacksReceived = valueFromMap(values, "googNacksReceived");
                        data.googFrameWidthSent = valueFromMap(values, "googFrameWidthSent");
                        data.googFrameHeightSent = valueFromMap(values, "googFrameHeightSent");
                        result.sendVideoData = data;
                    }
                }

            }
        }

        return result;
    }

    /**
     * If two entries share a name, the later value replaces the earlier one.
     */
    static private Map<String, String> convertStatMap(
            StatsReport.Value[] reportValues) {
        Map<String, String> statMap = new HashMap<String, String>();
        for (StatsReport.Value item : reportValues) {
            statMap.put(item.name, item.value);
        }
        return statMap;
    }

    /**
     * Returns "" instead of null for a missing map, key or value, so format() never prints "null"
     * for an absent stat; any exception is swallowed with the same result.
     */
    private String valueFromMap(Map<String, String> map, String key) {
        String result = "";
        try {
            if (map != null && key != null) {
                String value = map.get(key);
                if (value != null) {
                    result = value;
                }
            }
        } catch (Exception exception) {
        }
        return result;
    }

    /**
     * Each slot is filled by convert only when a matching ssrc report is found.
     */
    class StatsEntity {
        SendAudioData sendAudioData;
        RecvAudioData recvAudioData;
        SendVideoData sendVideoData;
        RecvVideoData recvVideoData;
    }

    /**
     * format() joins the fields with commas; writeLog then prefixes the timestamp, type and stream
     * id, giving "<ts>,31,<streamId>,<bytes>,<packets>,...".
     */
    class SendAudioData {
        String type = "31";
        String audioSentBytes;
        String audioSentPackets;
        String audioSentPacketLost;
        String audioRTT;
        String audioInputLevel;
        String audioSentEnergy;
        public String format() {
            return audioSentBytes+","+audioSentPackets+","+audioSentPacketLost+","+audioRTT+","+audioInputLevel+","+audioSentEnergy;
        }
    }

    /**
     * Same layout as SendAudioData but with receive counters and output level, under type 33.
     */
    class RecvAudioData {
        String type = "33";
        String audioReceivedBytes;
        String audioReceivedPackets;
        String audioReceivedPacketLost;
        String RTT;
        String audioOutputLevel;
        String audioReceivedEnergy;
        public String format() {
            return audioReceivedBytes+","+audioReceivedPackets+","+audioReceivedPacketLost+","+RTT+","+audioOutputLevel+","+audioReceivedEnergy;
        }
    }

    /**
     * Nine comma-joined video send fields under type 32, ending with the sent frame width and
     * height.
     */
    class SendVideoData {
        String type = "32";
        String videoSentBytes;
        String videoSentPackets;
        String videoSentPacketLost;
        String videoRTT;
        String videoFramesEncoded;
        String googPlisReceived;
        String googNacksReceived;
        String googFrameWidthSent;
        String googFrameHeightSent;
        public String format() {
            return videoSentBytes+","+videoSentPackets+","+videoSentPacketLost+","+videoRTT+","+videoFramesEncoded+","+googPlisReceived+","+googNacksReceived+","+googFrameWidthSent+","+googFrameHeightSent;
        }
    }

    /**
     * Nine comma-joined video receive fields under type 34, ending with the received frame width
     * and height.
     */
    class RecvVideoData {
        String type = "34";
        String videoReceivedBytes;
        String videoReceivedPackets;
        String videoReceivedPacketLost;
        String RTT;
        String videoFramesDecoded;
        String googPlisSent;
        String googNacksSent;
        String googFrameWidthReceived;
        String googFrameHeightReceived;
        public String format() {
            return videoReceivedBytes+","+videoReceivedPackets+","+videoReceivedPacketLost+","+RTT+","+videoFramesDecoded+","+googPlisSent+","+googNacksSent+","+googFrameWidthReceived+","+googFrameHeightReceived;
        }
    }

}
