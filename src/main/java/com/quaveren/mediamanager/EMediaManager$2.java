/*
 * Turns peer-connection events from RtcConnection into JSON commands for the manager's bridger.
 * Each callback hands its work to the shared EMediaManager.executor. It then asks
 * checkExistSameRtc whether the connection still matches the one the manager tracks, and drops the
 * event silently if it does not. A surviving event becomes a JSON object with "rtcId" set to
 * conn.name and an "op" string, which is passed to mgrData.bridger.invokeWithDict. Stats reports
 * also update per-stream counters shared with the manager, streamNoAudioDataList and
 * streamNoVideoDataList, and may raise notices through invoker.
 */
package com.quaveren.mediamanager;

import android.text.TextUtils;

import com.quaveren.IceCandidate;
import com.quaveren.sdk.RtcConnection;

import org.json.JSONException;
import org.json.JSONObject;

class EMediaManager$2 implements RtcConnection.PeerConnectionEvents {
   /**
    * Enclosing manager; every callback reads or writes its executor, mgrData, counter maps and
    * invoker through this reference.
    */
   final EMediaManager this$0;

   EMediaManager$2(EMediaManager this$0) {
      this.this$0 = this$0;
   }

   /**
    * Sends the local SDP with op "setLocalSDP". conn and sdp are final so the queued runnable can
    * use them after this method has returned.
    */
   public void onLocalDescription(final RtcConnection conn, final String sdp) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            // The string argument labels the event for the existence check. A false result means
            // the connection is no longer the current one, so nothing is sent.
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didGetLocalSdp")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               // A JSONException is only printed, so the message is still sent, possibly without
               // some keys.
               try {
                  msg.put("rtcId", conn.name);
                  msg.put("sdp", sdp);
                  msg.put("op", "setLocalSDP");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               // The second argument is null and the return code is ignored here, unlike the
               // WebSocket path, which logs non-zero results.
               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Forwards each local ICE candidate string under key "cand" with op "setLocalCand", one message
    * per candidate.
    */
   public void onIceCandidate(final RtcConnection conn, final String candidate) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didGetLocalCandidate")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("cand", candidate);
                  msg.put("op", "setLocalCand");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Removal of candidates is not forwarded; the bridger never learns of it.
    */
   public void onIceCandidatesRemoved(RtcConnection conn, IceCandidate[] candidate) {
   }

   /**
    * Reports ICE connected to the bridger as op "rtcSetup".
    */
   public void onIceConnected(final RtcConnection conn) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didSetup")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcSetup");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Reports ICE disconnection as op "rtcDisconn"; a later recovery comes through
    * onIceReconnected.
    */
   public void onIceDisconnected(final RtcConnection conn) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didDisconnect")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcDisconn");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Reports ICE recovery as op "rtcReconn".
    */
   public void onIceReconnected(final RtcConnection conn) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didReconnect")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcReconn");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Reports closure as op "rtcClosed", only if the connection still passes the existence check.
    */
   public void onPeerConnectionClosed(final RtcConnection conn) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didClose")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcClosed");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Sends the stats JSON first. For connections that are not for publishing, it then updates the
    * no-data counters. Last, it may raise a stats notice to the application.
    */
   public void onPeerConnectionStatsReady(final RtcConnection conn, final RtcConnection.RtcStatistics stats) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didGetStats")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcStatis");
                  // "rtt" comes from the local video RTT only; no audio RTT is sent.
                  msg.put("conntype", stats.connectionType);
                  msg.put("rtt", stats.localVideoRtt);
                  msg.put("llostratev", stats.localVideoPacketsLostrate);
                  msg.put("llostratea", stats.localAudioPacketsLostrate);
                  msg.put("rlostratev", stats.remoteVideoPacketsLostrate);
                  msg.put("rlostratea", stats.remoteAudioPacketsLostrate);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
               // Publishing connections skip the remote-data checks; only receiving connections
               // are counted.
               if (!conn.getIsForPub()) {
                  // Count consecutive stats reports without remote media data; notify after the third one.
                  EMediaStream stream;
                  int audioNoDataTime;
                  // A streamId missing from streamDict skips the audio check entirely; the counter
                  // map is not touched.
                  if ((stream = EMediaManager$2.this.this$0.mgrData.streamDict.get(conn.streamId)) != null) {
                     // A stream with no entry yet starts counting from 0.
                     if (EMediaManager$2.this.this$0.streamNoAudioDataList.get(conn.streamId) != null) {
                        audioNoDataTime = (Integer)EMediaManager$2.this.this$0.streamNoAudioDataList.get(conn.streamId);
                     } else {
                        audioNoDataTime = 0;
                     }

                     // Worked trace with audio on: reports with remoteAudioBps 0 raise the count
                     // 0→1→2→3, logging an error each time; at 3 the notice fires and the count is
                     // stored back as 0. When audioOff is true, the counter is left as it was.
                     if (!stream.audioOff && stats.remoteAudioBps == 0) {
                        EMediaManager$2.this.this$0.streamNoAudioDataList.put(conn.streamId, ++audioNoDataTime);
                        EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "rtc error: [" + conn.name + "]->[remote audio no data times:" + audioNoDataTime + "]");
                        // After the reset, three more zero reports are needed before the next
                        // EMEDIA_NOTICE_NO_REMOTE_AUDIO.
                        if (audioNoDataTime > 2) {
                           EMediaManager$2.this.this$0.invoker.invokeOnNotice(EMediaDefines.EMediaNoticeCode.EMEDIA_NOTICE_NO_REMOTE_AUDIO, conn.name, conn.streamId, null, ((RtcConnectionExt)conn).ownConn);
                           EMediaManager$2.this.this$0.streamNoAudioDataList.put(conn.streamId, 0);
                        }
                     } else if (!stream.audioOff && stats.remoteAudioBps > 0) {
                        EMediaManager$2.this.this$0.streamNoAudioDataList.put(conn.streamId, 0);
                     }
                  }

                  // The stream is looked up again and audioNoDataTime is reused to hold the video
                  // count; the audio value is overwritten from streamNoVideoDataList.
                  if ((stream = EMediaManager$2.this.this$0.mgrData.streamDict.get(conn.streamId)) != null) {
                     if (EMediaManager$2.this.this$0.streamNoVideoDataList.get(conn.streamId) != null) {
                        audioNoDataTime = (Integer)EMediaManager$2.this.this$0.streamNoVideoDataList.get(conn.streamId);
                     } else {
                        audioNoDataTime = 0;
                     }

                     // Same rule as audio, using videoOff and remoteVideoBps: three zero reports
                     // in a row give EMEDIA_NOTICE_NO_REMOTE_VIDEO, then reset to 0.
                     if (!stream.videoOff && stats.remoteVideoBps == 0) {
                        EMediaManager$2.this.this$0.streamNoVideoDataList.put(conn.streamId, ++audioNoDataTime);
                        EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "rtc error: [" + conn.name + "]->[remote video no data times:" + audioNoDataTime + "]");
                        if (audioNoDataTime > 2) {
                           EMediaManager$2.this.this$0.invoker.invokeOnNotice(EMediaDefines.EMediaNoticeCode.EMEDIA_NOTICE_NO_REMOTE_VIDEO, conn.name, conn.streamId, null, ((RtcConnectionExt)conn).ownConn);
                           EMediaManager$2.this.this$0.streamNoVideoDataList.put(conn.streamId, 0);
                        }
                     } else if (!stream.videoOff && stats.remoteVideoBps > 0) {
                        EMediaManager$2.this.this$0.streamNoVideoDataList.put(conn.streamId, 0);
                     }
                  }
               }

               // The stats notice is sent only when the connection has an ownConn with enableStati
               // set. streamId is preferred over pubStreamId, and if both are empty no notice is
               // sent.
               if (((RtcConnectionExt)conn).ownConn != null && ((RtcConnectionExt)conn).ownConn.enableStati) {
                  if (!TextUtils.isEmpty(conn.streamId)) {
                     EMediaManager$2.this.this$0.invoker.invokeOnNotice(EMediaDefines.EMediaNoticeCode.EMEDIA_NOTICE_STATS, conn.name, conn.streamId, stats, ((RtcConnectionExt)conn).ownConn);
                  } else if (!TextUtils.isEmpty(conn.pubStreamId)) {
                     EMediaManager$2.this.this$0.invoker.invokeOnNotice(EMediaDefines.EMediaNoticeCode.EMEDIA_NOTICE_STATS, conn.name, conn.pubStreamId, stats, ((RtcConnectionExt)conn).ownConn);
                  }
               }
            }
         }
      });
   }

   /**
    * The error text goes only to the log; the bridger receives just rtcId and op "rtcError".
    */
   public void onPeerConnectionError(final RtcConnection conn, final String error) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didError")) {
               return;
            } else {
               EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "rtc error: [" + conn.name + "]->[" + error + "]");
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "rtcError");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }

   /**
    * Tells the bridger with op "candDone" that local candidate gathering has finished for this
    * connection.
    */
   public void onCandidateCompleted(final RtcConnection conn) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            if (!EMediaManager$2.this.this$0.checkExistSameRtc((RtcConnectionExt)conn, "didLocalCandidateComplete")) {
               return;
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("rtcId", conn.name);
                  msg.put("op", "candDone");
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               EMediaManager$2.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null);
            }
         }
      });
   }
}
