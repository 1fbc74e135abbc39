/*
 * Passes WebSocket lifecycle events and text messages to the manager's bridger. Open, close and
 * failure callbacks log, then go through invokeConnWithWebsocket. On the executor, that method
 * finds the socket's EMediaSession and sends {connId, op}. Text messages go to
 * bridger.jsonrecvstring with the session's instanceId. Binary messages and pongs are only logged
 * and never reach the bridger.
 */
package com.quaveren.mediamanager;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class EMediaManager$3 implements SRWebSocketExt.SRWebSocketDelegate {
   final EMediaManager this$0;

   EMediaManager$3(EMediaManager this$0) {
      this.this$0 = this$0;
   }

   public void didCloseWithCode(final SRWebSocketExt ws, int code, String reason, boolean wasClean) {
      EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_INFO.ordinal(), "webSocket: didCloseWithCode, code=[" + code + "], reason=[" + reason + "], wasClean=[" + wasClean + "]");
      this.invokeConnWithWebsocket(ws, "connClosed");
   }

   public void didFailWithError(final SRWebSocketExt ws, Exception ex) {
      EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "webSocket: didFailWithError, " + ex);
      this.invokeConnWithWebsocket(ws, "connFail");
   }

   public void didReceiveMessageWithData(final SRWebSocketExt ws, byte[] buf) {
      EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_INFO.ordinal(), "webSocket: didReceiveMessageWithData");
   }

   public void didReceiveMessageWithString(final SRWebSocketExt ws, final String string) {
      // The raw string is logged before the executor hop, so it appears even when the socket later
      // turns out to have no session.
      Log.i("EMediaManager", "didReceiveMessageWithString: " + string);
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            EMediaSession session;
            // A message for an unknown socket is dropped without any log entry, unlike connection
            // events, which log an error.
            if ((session = EMediaManager$3.this.this$0.checkExistSameWebsocket(ws, "recvString")) == null) {
               return;
            } else {
               EMediaManager$3.this.this$0.mgrData.bridger.jsonrecvstring(session.instanceId, string);
            }
         }
      });
   }

   public void didReceivePong(SRWebSocketExt ws, byte[] buf) {
      EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_INFO.ordinal(), "WebSocket received pong, " + buf);
   }

   /**
    * op is one of "connOpened", "connClosed" or "connFail". It is also the label passed to
    * checkExistSameWebsocket.
    */
   public void invokeConnWithWebsocket(final SRWebSocketExt ws, final String op) {
      EMediaManager.executor.execute(new Runnable() {
         public void run() {
            EMediaSession sock;
            if ((sock = EMediaManager$3.this.this$0.checkExistSameWebsocket(ws, op)) == null) {
               EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "non-exist session [" + ws.name + "] for op [" + op + "]");
            } else {
               JSONObject msg = new JSONObject();

               try {
                  msg.put("connId", sock.instanceId);
                  msg.put("op", op);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               int ret;
               // A non-zero result counts as failure and is only logged; nothing is retried.
               if ((ret = EMediaManager$3.this.this$0.mgrData.bridger.invokeWithDict(msg.toString(), null)) != 0) {
                  EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_ERROR.ordinal(), "invokeConnWithWebsocket : fail with " + ret);
               }

            }
         }
      });
   }

   public void webSocketDidOpen(SRWebSocketExt ws) {
      EMediaManager.logcallback.onLog(EMediaManager.logLevel.LS_INFO.ordinal(), "webSocket: webSocketDidOpen " + ws.name);
      this.invokeConnWithWebsocket(ws, "connOpened");
   }
}
