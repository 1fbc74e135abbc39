/*
 * Polls a customer-service REST endpoint from one background thread every ten seconds and turns
 * each returned JSON entity into a received text, image, voice, file or command Message.
 * startPolling submits a loop to a shared single-thread executor, and the loop runs until
 * stopPolling sets the volatile cancel flag. Each response goes through
 * KefuHttpClient.receiveMessages to a callback that parses the JSON and builds one Message per
 * entity. The callback uses json2Map for attributes, getEMMessageExtMsgId for the id and
 * checkOfficialAccount to rewrite the sender. New ids are saved through KefuConversationManager,
 * then the batch is reversed, reported as delivered and published, with command messages published
 * separately.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.util.HtmlUtil;
import com.hyphenate.helpdesk.util.Log;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state, so every caller shares one executor and one cancel flag.
 */
class KefuPolling {

    private static final String TAG = "kefu service";

    /**
     * With a single thread, loops submitted by repeated startPolling calls never run at the same
     * time; a later loop waits in the queue until the running one exits.
     */
    private static ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Volatile so that a write from stopPolling on the caller's thread is seen by the polling
     * thread; the loop reads it only at the top of each iteration.
     */
    private static volatile boolean isCancel = false;

    /**
     * Raised by each startPolling call; a loop keeps running only while it matches the value
     * taken when that loop was started.
     */
    private static volatile int pollGeneration = 0;

    /**
     * Pause between polls in seconds, turned into 10 * 1000 = 10000 ms for Thread.sleep.
     */
    private static final int INTERVAL_SECOND = 10;

    /**
     * Sends one asynchronous delivered report per message, using its marketing task id and sender.
     * It is called after the list is reversed, so the reports follow the published order.
     */
    private static void asyncSendMarketingDelivered(final List<Message> messageList) {
        for (Message message : messageList) {
            String taskId = message.getMarketingTaskId();
            String from = message.from();

            MarketingHttpClient.asyncDelivered(taskId, from);
        }
    }

    /**
     * Reads the "weichat" attribute, and if it has an official_account with a non-empty id and a
     * type other than SYSTEM, appends "#|" and the id to the sender. For example, from "agent"
     * with id "42" becomes "agent#|42". It must run after setFrom, because it builds on from().
     * Any exception, such as a missing attribute or key, leaves the sender unchanged.
     */
    private static void checkOfficialAccount(Message message) {
        try {
            JSONObject weichatJson = message.getJSONObjectAttribute("weichat");
            if(weichatJson != null && weichatJson.has("official_account")) {
                JSONObject accountJson = weichatJson.getJSONObject("official_account");

                String id = accountJson.getString("official_account_id");
                String type = accountJson.getString("type");
                if(!TextUtils.isEmpty(id) && !type.equals("SYSTEM")) {
                    message.setFrom(message.from()+"#|"+id);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Derives the id that each branch uses both as the message id and as the duplicate-check key;
     * the branches skip the entity when this returns null.
     */
    private static String getEMMessageExtMsgId(Message emMessage) {
        return ChatClient.getInstance().chatManager().getKefuExtMsgId(emMessage);
    }


    /**
     * Returns the text after the last separator, or "" when there is none. For example, "a.b.png"
     * with '.' gives "png".
     */
    private static String getExtName(String filePath, char separator) {
        int pos = filePath.lastIndexOf(separator);
        if (pos == -1)
            return "";
        return filePath.substring(pos+1);
    }

    /**
     * Replaces both slash kinds with '_' so that a sender or server file name cannot add directory
     * levels to the local path. For example, "a/b\c" becomes "a_b_c".
     */
    private static String toLocalFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Copies only the top-level keys; nested objects and arrays stay as their org.json types. A
     * JSONException makes it return null, so a message's attributes can end up null.
     */
    private static Hashtable<String, Object> json2Map(JSONObject jsonObject) {
        try {
            Iterator<String> nameItr = jsonObject.keys();
            Hashtable<String, Object> outMap = new Hashtable<String, Object>();
            while (nameItr.hasNext()) {
                String name = nameItr.next();
                outMap.put(name, jsonObject.get(name));
            }
            return outMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A null or empty username returns without starting anything.
     */
    static void startPolling(final String toUsername) {
        if(TextUtils.isEmpty(toUsername))
            return;

        EMLog.d(TAG, "startPolling");
        // Cleared before submitting, so a loop started after stopPolling does not exit at once.
        final int generation = ++pollGeneration;
        isCancel = false;
        singleThreadPool.execute(new Runnable() {
            public void run() {
                // Each pass makes one request, then sleeps, so polls are at least ten seconds
                // apart, plus the request time.
                while (!isCancel && generation == pollGeneration) {
                    try {
                        // The sleep below follows the return of this call, and all entity handling
                        // happens inside onSuccess.
                        KefuHttpClient.receiveMessages(toUsername, new EMValueCallBack<String>() {
                            public void onError(int code, String error) {
                                EMLog.e(TAG, "" + error);
                            }

                            public void onSuccess(String value) {
                                EMLog.d("kefu receive", "message:" + value);

                                try {
                                    // HTML entities are decoded before parsing. Text that still is
                                    // not valid JSON lands in the JSONException handler, which
                                    // logs the raw value.
                                    JSONObject result = new JSONObject(HtmlUtil.htmlspecialchars_decode_END_NOQUOTES(value));
                                    if(result != null) {
                                        String status = result.optString("status", "");
                                        // Only a status matching "OK" in any case is processed;
                                        // any other status leaves the response unhandled without a
                                        // log.
                                        if(status.equalsIgnoreCase("OK")) {
                                            JSONArray msgArray = result.getJSONArray("entities");
                                            // An empty entities array ends this callback without
                                            // publishing anything.
                                            if(msgArray == null || msgArray.length() == 0)
                                                return;

                                            // Displayable messages and command messages are
                                            // collected separately, because they are published
                                            // through different chat-manager calls.
                                            List<com.hyphenate.chat.Message> messages = new ArrayList<>();
                                            List<com.hyphenate.chat.Message> cmdMessages = new ArrayList<>();

                                            // A JSONException in any entity, such as a missing
                                            // bodies, ext, from or to key, aborts the rest of the
                                            // batch. Messages already saved stay saved, but
                                            // neither list is published.
                                            for(int i=0;i<msgArray.length();i++) {
                                                JSONObject msgJason = msgArray.getJSONObject(i);
                                                JSONArray bodies = msgJason.getJSONArray("bodies");
                                                JSONObject ext = msgJason.getJSONObject("ext");

                                                String from = msgJason.getString("from");
                                                String to = msgJason.getString("to");
                                                // Only the first body of each entity is read.
                                                JSONObject jsonMsgBody = bodies.getJSONObject(0);

                                                final String kefuMessageType = jsonMsgBody.getString("type");
                                                // An entity without a timestamp gets the current
                                                // time.
                                                long timestamp = jsonMsgBody.optLong("timestamp", System.currentTimeMillis());

                                                if  (kefuMessageType.equalsIgnoreCase("txt")) {
                                                    String kefuMessageText = jsonMsgBody.getString("msg");
                                                    // Entities addressed to another user are skipped. In
                                                    // this branch "msg" is read first, so a missing msg
                                                    // throws even for those entities.
                                                    if(!to.equals(ChatClient.getInstance().currentUserName()))
                                                        continue;

                                                    final Message message = Message.createReceiveMessage(Message.Type.TXT);
                                                    message.setBody(new EMTextMessageBody(kefuMessageText));
                                                    // Attributes are set before getEMMessageExtMsgId, so
                                                    // they are present on the message passed to it.
                                                    message.attributes = json2Map(ext);

                                                    String extMsgId = getEMMessageExtMsgId(message);
                                                    message.setMsgId(extMsgId);
                                                    message.setKefuReceived(true);

                                                    message.setStatus(Message.Status.SUCCESS);
                                                    message.setFrom(from);
                                                    message.setMessageTime(timestamp);

                                                    checkOfficialAccount(message);

                                                    // Only the text branch checks for recalled ids, and
                                                    // the check runs before the null-id check below.
                                                    if(KefuConversationManager.getInstance().isRecalledMessage(extMsgId))
                                                        continue;

                                                    if(extMsgId == null) {
                                                        continue;
                                                    }

                                                    // Ids already stored are neither saved nor published
                                                    // again, so a message returned by several polls
                                                    // shows up once.
                                                    boolean isExist = KefuDBManager.getInstance().isMessageExistedByExtMsgId(extMsgId);
                                                    EMLog.d(TAG, "msgId: " + extMsgId + " isExist:" +isExist);
                                                    if(!isExist) {
                                                        // Notification messages are published, but they are
                                                        // not marked unread or saved.
                                                        if(!MessageHelper.isNotificationMessage(message)) {
                                                            message.setUnread(true);

                                                            KefuConversationManager.getInstance().saveMessage(message);
                                                        }

                                                        messages.add(message);
                                                    }
                                                } else if (kefuMessageType.equalsIgnoreCase("img")) {
                                                    // The image URL is always prefixed with the REST
                                                    // server. The voice and file branches prefix only
                                                    // URLs that do not start with "http".
                                                    String realUrl = ChatClient.getInstance().kefuRestServer() + jsonMsgBody.getString("url");
                                                    // Name priority: "filename" overrides "mediaId",
                                                    // which overrides the time-based "<millis>.png".
                                                    String fileName = System.currentTimeMillis()+".png";
                                                    if(jsonMsgBody.has("mediaId")) {
                                                        fileName = jsonMsgBody.getString("mediaId");
                                                    }
                                                    if(jsonMsgBody.has("filename")) {
                                                        fileName = jsonMsgBody.getString("filename");
                                                    }

                                                    // The size stays 0 x 0 unless both width and height
                                                    // are present.
                                                    int width = 0, height = 0;
                                                    if (jsonMsgBody.has("size")) {
                                                        final JSONObject size = jsonMsgBody.getJSONObject("size");
                                                        if(size.has("width") && size.has("height")) {
                                                            width = size.getInt("width");
                                                            height = size.getInt("height");
                                                        }
                                                    }

                                                    // Local names join the time, sender and file name.
                                                    // For example, time 123, sender "a/b" and "x.png"
                                                    // give "123_a_b_x.png", and the thumbnail gets
                                                    // "thumb_123_a_b_x.png" in the same image directory.
                                                    String fileNameAndTs = toLocalFileName(System.currentTimeMillis()+"_"+from+"_"+fileName);
                                                    String localFilePath = new File(PathUtil.getInstance().getImagePath(), fileNameAndTs).getPath();
                                                    String localThumbFilePath = new File(PathUtil.getInstance().getImagePath(), "thumb_"+fileNameAndTs).getPath();
                                                    EMLog.d(TAG, "img local:"+localFilePath + ", thumb local"+localThumbFilePath);

                                                    // The recipient check comes after the paths are only
                                                    // computed, so nothing has been written for a
                                                    // skipped entity.
                                                    if(!to.equals(ChatClient.getInstance().currentUserName()))
                                                        continue;

                                                    final Message message = Message.createReceiveMessage(Message.Type.IMAGE);
                                                    message.setFrom(from);
                                                    // The same server URL serves as both the remote file
                                                    // and the thumbnail source.
                                                    EMImageMessageBody body = new EMImageMessageBody(fileName, realUrl, realUrl);
                                                    body.setSize(width, height);
                                                    body.setLocalUrl(localFilePath);
                                                    body.setThumbnailLocalPath(localThumbFilePath);
                                                    message.setBody(body);
                                                    message.attributes = json2Map(ext);

                                                    final String extMsgId = getEMMessageExtMsgId(message);
                                                    message.setMsgId(extMsgId);
                                                    message.setKefuReceived(true);
                                                    message.setStatus(Message.Status.SUCCESS);
                                                    message.setMessageTime(timestamp);

                                                    checkOfficialAccount(message);

                                                    if(extMsgId == null) {
                                                        continue;
                                                    }

                                                    boolean isExist = KefuDBManager.getInstance().isMessageExistedByExtMsgId(extMsgId);
                                                    EMLog.d(TAG, "msgId: " + extMsgId + " isExist:" +isExist);
                                                    if(!isExist) {
                                                        if(!MessageHelper.isNotificationMessage(message)) {
                                                            // A download is started only for new,
                                                            // non-notification images, and it starts before the
                                                            // message is saved.
                                                            ChatClient.getInstance().chatManager().downloadAttachments(message, true);
                                                            message.setUnread(true);

                                                            KefuConversationManager.getInstance().saveMessage(message);
                                                        }

                                                        messages.add(message);
                                                    }
                                                } else if(kefuMessageType.equalsIgnoreCase("audio")) {
                                                    // Relative voice URLs get the REST server prefix,
                                                    // and absolute http(s) ones are kept.
                                                    String realUrl = jsonMsgBody.getString("url");
                                                    if(!realUrl.startsWith("http"))
                                                        realUrl = ChatClient.getInstance().kefuRestServer() + realUrl;

                                                    // With no filename the local name ends in "_", for
                                                    // example "123_agent_".
                                                    String fileName = "";
                                                    if(jsonMsgBody.has("filename")) {
                                                        fileName = jsonMsgBody.getString("filename");
                                                    }

                                                    // Voice length defaults to 0 when "length" is
                                                    // absent.
                                                    int length = 0;
                                                    if(jsonMsgBody.has("length")) {
                                                        length = jsonMsgBody.getInt("length");
                                                    }

                                                    String fileNameAndTs = toLocalFileName(System.currentTimeMillis()+"_"+from+"_"+fileName);
                                                    String localFilePath = new File(PathUtil.getInstance().getVoicePath(), fileNameAndTs).getPath();

                                                    if(!to.equals(ChatClient.getInstance().currentUserName()))
                                                        continue;

                                                    final Message message = Message.createReceiveMessage(Message.Type.VOICE);
                                                    message.setFrom(from);
                                                    // The body gets the local target path, the remote
                                                    // URL and the length.
                                                    EMVoiceMessageBody body = new EMVoiceMessageBody(localFilePath, realUrl, length);
                                                    message.setBody(body);
                                                    message.attributes = json2Map(ext);

                                                    final String extMsgId = getEMMessageExtMsgId(message);
                                                    message.setMsgId(extMsgId);
                                                    message.setKefuReceived(true);
                                                    message.setStatus(Message.Status.SUCCESS);
                                                    message.setMessageTime(timestamp);

                                                    checkOfficialAccount(message);

                                                    if(extMsgId == null) {
                                                        continue;
                                                    }

                                                    boolean isExist = KefuDBManager.getInstance().isMessageExistedByExtMsgId(extMsgId);
                                                    EMLog.d(TAG, "msgId: " + extMsgId + " isExist:" +isExist);
                                                    if(!isExist) {
                                                        if(!MessageHelper.isNotificationMessage(message)) {
                                                            ChatClient.getInstance().chatManager().downloadAttachments(message, false);
                                                            message.setUnread(true);

                                                            KefuConversationManager.getInstance().saveMessage(message);
                                                        }

                                                        messages.add(message);
                                                    }
                                                } else if(kefuMessageType.equalsIgnoreCase("file")) {
                                                    // Relative file URLs are prefixed like voice URLs.
                                                    // Unlike image and voice, no download is started for
                                                    // files here.
                                                    String realUrl = jsonMsgBody.getString("url");
                                                    if(!realUrl.startsWith("http"))
                                                        realUrl = ChatClient.getInstance().kefuRestServer() + realUrl;

                                                    String fileName = "";
                                                    if(jsonMsgBody.has("filename")) {
                                                        fileName = jsonMsgBody.getString("filename");
                                                    }

                                                    // The size comes from "file_length" as a long and
                                                    // defaults to 0.
                                                    long length = 0;
                                                    if(jsonMsgBody.has("file_length")) {
                                                        length = jsonMsgBody.getLong("file_length");
                                                    }

                                                    String fileNameAndTs = toLocalFileName(System.currentTimeMillis()+"_"+from+"_"+fileName);
                                                    String localFilePath = new File(PathUtil.getInstance().getFilePath(), fileNameAndTs).getPath();

                                                    if(!to.equals(ChatClient.getInstance().currentUserName()))
                                                        continue;

                                                    final Message message = Message.createReceiveMessage(Message.Type.FILE);
                                                    message.setFrom(from);
                                                    EMNormalFileMessageBody body = new EMNormalFileMessageBody(localFilePath, realUrl);
                                                    body.setFileLength(length);
                                                    body.setFileName(fileName);
                                                    message.setBody(body);
                                                    message.attributes = json2Map(ext);

                                                    final String extMsgId = getEMMessageExtMsgId(message);
                                                    message.setMsgId(extMsgId);
                                                    message.setKefuReceived(true);
                                                    message.setStatus(Message.Status.SUCCESS);
                                                    message.setMessageTime(timestamp);

                                                    checkOfficialAccount(message);

                                                    if(extMsgId == null) {
                                                        continue;
                                                    }

                                                    boolean isExist = KefuDBManager.getInstance().isMessageExistedByExtMsgId(extMsgId);
                                                    EMLog.d(TAG, "msgId: " + extMsgId + " isExist:" +isExist);
                                                    if(!isExist) {
                                                        if(!MessageHelper.isNotificationMessage(message)) {
                                                            message.setUnread(true);

                                                            KefuConversationManager.getInstance().saveMessage(message);
                                                        }

                                                        messages.add(message);
                                                    }
                                                } else if(kefuMessageType.equalsIgnoreCase("cmd")) {
                                                    // A missing action yields "" rather than an
                                                    // exception.
                                                    String action = jsonMsgBody.optString("action");

                                                    // Command entities skip the recipient check and the
                                                    // null-id check that the other types do.
                                                    final Message message = Message.createReceiveMessage(Message.Type.CMD);
                                                    message.setFrom(from);
                                                    EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
                                                    message.setBody(cmdBody);
                                                    message.attributes = json2Map(ext);

                                                    final String extMsgId = getEMMessageExtMsgId(message);
                                                    message.setMsgId(extMsgId);
                                                    message.setKefuReceived(true);
                                                    message.setStatus(Message.Status.SUCCESS);
                                                    message.setMessageTime(timestamp);

                                                    checkOfficialAccount(message);

                                                    // Duplicates are checked against the command-message
                                                    // store by messageId, which was just set to the ext
                                                    // id.
                                                    if(KefuDBManager.getInstance().isExistCmdMessage(message.messageId())) {
                                                        continue;
                                                    }

                                                    // A failed insert is logged and the command is
                                                    // dropped for this poll. Because no row exists, a
                                                    // later poll that returns it again retries it.
                                                    boolean insertSuccess = KefuDBManager.getInstance().insertCmdMessage(message);

                                                    if (!insertSuccess) {
                                                        Log.e(TAG, "message insert failed:" + message.toString());
                                                        continue;
                                                    }

                                                    // Recall commands are dispatched at once through
                                                    // notifyReCallMessage and never reach
                                                    // publishCmdMessage.
                                                    if (ChatClient.getInstance().chatManager().isReCallCmdMessage(message)) {
                                                        ChatClient.getInstance().chatManager().notifyReCallMessage(message);
                                                    } else {
                                                        cmdMessages.add(message);
                                                    }
                                            } else {
                                                    // Unknown body types are logged and skipped without
                                                    // aborting the batch.
                                                    EMLog.e(TAG, "jsonMsgBody-else:" + jsonMsgBody.toString());
                                                }
                                            }

                                            if(messages.size() > 0) {
                                                // Reversed so that messages are published and
                                                // reported in the opposite of the response order.
                                                Collections.reverse(messages);
                                                asyncSendMarketingDelivered(messages);
                                                ChatClient.getInstance().chatManager().publishNewMessage(messages);
                                            }

                                            // Command messages are published after the normal
                                            // batch and keep the response order.
                                            if(cmdMessages.size() > 0) {
                                                ChatClient.getInstance().chatManager().publishCmdMessage(cmdMessages);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A parse failure drops the whole response; the next poll asks
                                    // again.
                                    e.printStackTrace();
                                    EMLog.e(TAG, "jsonError:"+android.util.Log.getStackTraceString(e));
                                    EMLog.e(TAG, "jsonError:"+value);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions other than JSON parsing errors, from the request or the
                        // callback, are logged, and the loop goes on to sleep and poll again.
                        e.printStackTrace();
                        EMLog.e(TAG, ""+e.getMessage());
                    }

                    try {
                        // The pause also follows errors, so a failing server is polled at most
                        // once per interval.
                        Thread.sleep(Long.getLong("kefu.poll.ms", INTERVAL_SECOND * 1000L));
                        EMLog.v(TAG, "kefu ping...");
                    } catch (InterruptedException e) {
                        EMLog.e(TAG, "sleep InterruptedException");
                        // Restores the interrupt status after the catch cleared it. The loop keeps
                        // running until isCancel is set.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
    }

    /**
     * Only sets the flag. A request or sleep in progress finishes first, so the loop ends after at
     * most one more request and one ten-second pause.
     */
    static void stopPolling() {
        EMLog.d(TAG, "stopPolling");
        isCancel = true;
    }
}
