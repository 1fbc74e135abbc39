/*
 * Sends customer-service chat messages and runs related lookups over HTTP against the server
 * returned by ChatClient's kefuRestServer(). Each public entry point checks what it can, then
 * hands a Runnable to one of two static thread pools; callbacks fire on that pool thread, and only
 * the early checks may call back on the caller's thread. Every task reads server, app key, tenant,
 * user and token from ChatClient at run time, splits the "org#app" app key into org and app names,
 * and builds a new HttpClient that uses the shared timeouts. Image, voice, file and video messages
 * go in two steps: the file is uploaded to the tenant's MediaFiles endpoint, and the returned
 * relative url is then posted as a message to the imgateway endpoint. The only shared state is the
 * two pools, the timeout values and a cached per-install uniqueId.
 */
package com.hyphenate.chat;

import android.os.Build;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.httpclient.HttpClient;
import com.hyphenate.helpdesk.httpclient.HttpClientException;
import com.hyphenate.helpdesk.httpclient.HttpRequestBuilder;
import com.hyphenate.helpdesk.httpclient.HttpResponse;
import com.hyphenate.helpdesk.httpclient.HttpResponseHandler;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper with package visibility; nothing is instantiated, and all state lives in
 * static fields that every method shares.
 */
class KefuHttpClient {
    private static final String TAG = "httpclient";
    /**
     * Ten fixed threads run message sends, media uploads, the tenant lookup, device info, visitor
     * and evaluation requests; further tasks wait in the pool's queue. A media send does its
     * upload and its follow-up post on the same thread, so one slow upload holds one of the ten
     * slots for both requests.
     */
    private static ExecutorService sendThreadPool = Executors.newFixedThreadPool(10);
    /**
     * A cached pool makes a new thread whenever no idle one is free and reuses idle ones; polling,
     * welcome texts, menus, session status, conference cancel and robot rating calls run here, so
     * they never queue behind message sends.
     */
    private static ExecutorService receiveThreadPool = Executors.newCachedThreadPool();
    
    /**
     * Milliseconds: 20 * 1000 = 20000, that is 20 s. Both fields are public and not final, and
     * each request copies them into a new HttpClient when it is built, so a change affects only
     * requests built after it.
     */
    public static int DEFAULT_CONNECTION_TIMEOUT = 20 * 1000; // 毫秒
    public static int DEFAULT_READ_TIMEOUT = 20 * 1000;

    /**
     * Builds the GET url for pending messages. easemobId is the other party, and visitorEasemobId
     * is the logged-in user. Returns null, after logging, when no app key is set.
     */
    private static String getReceiveMessageUrl(String easemobId) {
        String server = ChatClient.getInstance().kefuRestServer();
        String appKey = ChatClient.getInstance().appKey();
        if(appKey == null) {
            EMLog.e(TAG, "receive message url appkey is null");
            return null;
        }
        // The app key is split on '#': "org#app" gives orgName "org" and appName "app". The same
        // split is repeated throughout the class.
        String orgName = appKey.split("#")[0];
        String appNam = appKey.split("#")[1];
        String userName = ChatClient.getInstance().currentUserName();
        // Positional format: 1 server, 2 org, 3 app, 4 target id, 5 current user, 6 the
        // per-install id from getUniqueId(), which may create and store that id on first use.
        return String.format("%1$s/v1/imgateway/messages?orgName=%2$s&appName=%3$s&easemobId=%4$s&visitorEasemobId=%5$s&uniqueId=%6$s", server, orgName, appNam, easemobId, userName, getUniqueId());
    }

    /**
     * The send endpoint carries only uniqueId in its query; org, app, sender and receiver travel
     * in the JSON body that each send method builds.
     */
    private static String getSendMessageUrl() {
        String server = ChatClient.getInstance().kefuRestServer();
        return String.format("%1$s/v1/imgateway/messages?uniqueId=%2$s", server, getUniqueId());
    }

    /**
     * Upload path segments are tenant, org, app and user, in that order, followed by uniqueId; the
     * tenant comes from ChatClient at call time.
     */
    private static String getUploadMediaFileUrl(String orgName, String appName, String userName) {
        String server = ChatClient.getInstance().kefuRestServer();
        String ternantId = ChatClient.getInstance().tenantId();
        return String.format("%1$s/v1/Tenant/%2$s/%3$s/%4$s/%5$s/MediaFiles?uniqueId=%6$s", server, ternantId, orgName, appName, userName, getUniqueId());
    }

    /**
     * Polls for messages sent to the current user from toUserName and passes the raw response text
     * to callback.onSuccess; it does not parse it. Runs on the cached pool.
     */
    public static void receiveMessages(final String toUserName, final EMValueCallBack<String> callback) {
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getReceiveMessageUrl(toUserName);
                    // A new HttpClient is built per request from the EMClient context; the
                    // timeouts must be set before get() builds the request.
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    HttpResponse response = requestBuilder.execute();
                    // When execute() returns null, the task ends here and neither callback method
                    // is called.
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    // Integer division picks out the 2xx range: 204 / 100 = 2 is accepted, while
                    // 302 / 100 = 3 and 404 / 100 = 4 go to onError with the HTTP code.
                    if(status_code / 100 == 2) {
                        StringBuffer buffer = new StringBuffer();
                        // read() appends the whole body to the buffer, and the body is handed over
                        // as one string.
                        response.read(buffer);
                        if(callback != null) {
                            callback.onSuccess(buffer.toString());
                        }

                    }else{
                        if(callback != null) {
                            callback.onError(status_code, "statusCode is :" + status_code);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from building or running the request, is
                    // reported as code -1 with the exception message, which can itself be null.
                    EMLog.d(TAG, "e: "+e.getMessage());
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Posts a text message as a single "txt" body to the imgateway endpoint on the send pool, then
     * maps the reply's JSON "status" and partner codes to onSuccess or onError(1, ...).
     */
    private static void sendTxtMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack callBack) {
        // The cast runs on the caller's thread before the task is queued; sendMessageByKefuRest
        // only sends TXT messages here, so the body type matches.
        final EMTextMessageBody textMsgBody = (EMTextMessageBody) message.body();
        EMLog.d(TAG, "sendMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The url, and so a first-time uniqueId lookup, is built on the pool thread,
                // outside the try below.
                String url = getSendMessageUrl();
                try {
                    String appKey = ChatClient.getInstance().appKey();
                    // With no app key, this path logs and reports code 100.
                    if(appKey == null) {
                        EMLog.e(TAG, "send message appkey is null");
                        if(callBack != null) {
                            callBack.onError(100, "appkey is not set");
                        }
                        return;
                    }
                    String orgName = appKey.split("#")[0];
                    String appNam = appKey.split("#")[1];
                    JSONObject json = new JSONObject();

                    // ext is built from the message's attributes map, so every user attribute goes
                    // to the server as-is under "ext".
                    JSONObject extJson = new JSONObject(message.attributes);
                    // Sender is always the logged-in user from ChatClient, not a field of the
                    // message; the receiver is message.to().
                    json.put("from", ChatClient.getInstance().currentUserName());
                    json.put("to", message.to());
                    JSONArray bodiesJson = new JSONArray();

                    // The payload shape is bodies: [ {type, msg} ]: one element, even though the
                    // field is an array.
                    JSONObject bodyJson = new JSONObject();
                    bodyJson.put("type", "txt");
                    bodyJson.put("msg", textMsgBody.getMessage());
                    bodiesJson.put(bodyJson);

                    json.put("bodies", bodiesJson);
                    json.put("originType", "app");
                    json.put("orgName", orgName);
                    json.put("appName", appNam);
                    json.put("ext", extJson);

                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.post(url);
                    // The JSON content type is set both as an explicit header and through
                    // content(); the media send paths below set it only through content().
                    requestBuilder.header("Content-Type", "application/json");
                    requestBuilder.content(json.toString().getBytes(), "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if (response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "rest status_code:" + status_code);
                    // Only a 2xx body is parsed. It must be a JSON object with a string "status",
                    // or getString throws and the catch reports code 1.
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String result = buffer.toString();
                        JSONObject resultObj = new JSONObject(result);
                        String status = resultObj.getString("status");
                        // The comparison ignores case, so "OK", "ok" and "Ok" all count as
                        // delivered.
                        if(status.equalsIgnoreCase("OK")) {
                            EMLog.d(TAG, "rest status_code :ok");
                            if(callBack != null) {
                                callBack.onSuccess();
                            }
                        }else if(status.equalsIgnoreCase("FAIL")) {
                            // duplicated message
                            if (result.contains("duplicated message") || result.contains("im_routeway_partner_002")) {
                                // FAIL replies are matched by substring on the raw body, in this
                                // order: duplicate, 001, 003, 004, 005, then a generic error. The
                                // first match returns, so a body holding several codes reports
                                // only the earliest listed. A duplicate counts as a success, so
                                // resending an already-stored message still ends in onSuccess.
                                EMLog.d(TAG, "rest status_code: duplicated message");
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                                return;
                            }
                            // partnerAppkey is invalid.
                            if(result.contains("im_routeway_partner_001")) {
                                if(callBack != null) {
                                    // Every partner-code failure uses error code 1; only the
                                    // message text tells them apart.
                                    callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                }
                                return;
                            }
                            // server exception
                            if(result.contains("im_routeway_partner_003")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Server Got an exception");
                                }
                                return;
                            }
                            // got bodys exception
                            if(result.contains("im_routeway_partner_004")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Got bodies exception");
                                }
                                return;
                            }
                            // blank msg_id_for_ack
                            if(result.contains("im_routeway_partner_005")) {
                                if(callBack != null) {
                                    callBack.onError(1, "msg_id_for_ack is blank.");
                                }
                                return;
                            }

                            // A FAIL whose body matches none of the known codes passes the whole
                            // body on, prefixed with "result:".
                            if(callBack != null) {
                                callBack.onError(1, "result:" + result);
                            }
                        }else {
                            // A status other than OK or FAIL is reported with the HTTP code, which
                            // on this path is always in the 200 to 299 range.
                            EMLog.d(TAG, "rest status_code: FAIL :" + status_code);
                            if(callBack != null) {
                                callBack.onError(1, "statusCode:" + status_code);
                            }
                        }
                    }else{
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + status_code);
                        }
                    }
                } catch (Exception e) {
                    // Network, IO and JSON errors all end here as code 1 with "error:" and the
                    // message.
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1, "error:"+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends a file: checks the local file, uploads it to MediaFiles, and in the upload handler
     * posts a "file" body that points at the uploaded url. The callback result comes from that
     * second post.
     */
    private static void sendFileMessageByKefuRest(final Message message, final EMCallBack callback) {
        final EMFileMessageBody fileMsgBody = (EMFileMessageBody) message.body();
        EMLog.d(TAG, "sendFileMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The local path comes from the body. A missing file fails with 400 before any
                // network call.
                String fileName = fileMsgBody.getLocalUrl();
                // Declared final so the upload handler can read its byte length for "file_length".
                final File file = new File(fileName);
                if(!file.exists()) {
                    if(callback != null) {
                        callback.onError(400, "file not found");
                    }
                    return ;
                }

                // http://host:port/v1/Tenant/{tenantId}/{orgName}/{appName}/{userName}/MediaFiles
                String appKey = ChatClient.getInstance().appKey();
                // A missing app key fails with code 100, before any request.
                if(appKey == null) {
                    EMLog.e(TAG, "appkey is not set");
                    if(callback != null) {
                        callback.onError(100, "appkey is not set");
                    }
                    return;
                }

                try {
                    // The split sits inside the try, so a key with no '#' throws
                    // ArrayIndexOutOfBoundsException and is reported by the catch as code 1.
                    final String orgName = appKey.split("#")[0];
                    final String appNam = appKey.split("#")[1];
                    final String userName = ChatClient.getInstance().currentUserName();
                    String url = getUploadMediaFileUrl(orgName, appNam, userName);
                    // uploadAttachment calls this handler with the upload response; the whole
                    // message post then runs inside onResponse on the same thread.
                    uploadAttachment(url, fileName, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse httpResponse, long bytesRead) throws Exception {
                            // The upload reply must be JSON with "fileName" and "url"; a missing
                            // key throws JSONException out of onResponse.
                            String respBody = httpResponse.getResponseBody();
                            JSONObject jsonObj = new JSONObject(respBody);
                            // This fileName shadows the local path and holds the server's name for
                            // the stored file, which becomes the body's "filename".
                            String fileName = jsonObj.getString("fileName");
                            // The server returns a relative url, so the server base is put in
                            // front: a url of "/x/y" becomes kefuRestServer() + "/x/y".
                            String remoteUrl = ChatClient.getInstance().kefuRestServer() + jsonObj.getString("url");
                            // send file msg to partner
                            String sendUrl = getSendMessageUrl();
                            JSONObject json = new JSONObject();
                            JSONObject extJson = new JSONObject(message.attributes);
                            json.put("from", userName);
                            json.put("to", message.to());
                            JSONArray bodiesJson = new JSONArray();

                            JSONObject bodyJson = new JSONObject();
                            // File body fields are type, absolute url, server filename and
                            // file_length, which File.length() gives in bytes.
                            bodyJson.put("type", "file");
                            bodyJson.put("url", remoteUrl);
                            bodyJson.put("filename", fileName);
                            bodyJson.put("file_length", file.length());
                            bodiesJson.put(bodyJson);
                            json.put("bodies", bodiesJson);

                            json.put("originType", "app");
                            json.put("orgName", orgName);
                            json.put("appName", appNam);
                            json.put("ext", extJson);

                            HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                            hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                            HttpRequestBuilder requestBuilder = hc.post(sendUrl);
                            // No separate Content-Type header here; the type is passed only
                            // through content().
                            requestBuilder.content(json.toString().getBytes(), "application/json");
                            HttpResponse response = requestBuilder.execute();
                            // The post reply is parsed no matter its HTTP status; only the JSON
                            // "status" field decides the outcome.
                            String sendResp = response.getResponseBody();
                            EMLog.d(TAG, "msg result:" + sendResp);
                            JSONObject resultObj = new JSONObject(sendResp);
                            String status = resultObj.getString("status");
                            // On success the body's remote url is set to the absolute upload url
                            // before onSuccess, so listeners see it.
                            if(status.equalsIgnoreCase("Ok")) {
                                if(callback != null) {
                                    fileMsgBody.setRemoteUrl(remoteUrl);
                                    callback.onSuccess();
                                }
                            }else if(status.equalsIgnoreCase("FAIL")) {
                                // duplicated message
                                if (sendResp.contains("duplicated message") || sendResp.contains("im_routeway_partner_002")) {
                                    // A duplicate also records the remote url and counts as a
                                    // success, the same as a first delivery.
                                    EMLog.d(TAG, "rest status_code: duplicated message");
                                    if (callback != null) {
                                        fileMsgBody.setRemoteUrl(remoteUrl);
                                        callback.onSuccess();
                                    }
                                    return;
                                }
                                // partnerAppkey is invalid.
                                if(sendResp.contains("im_routeway_partner_001")) {
                                    if(callback != null) {
                                        callback.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                    return;
                                }
                                // server exception
                                if(sendResp.contains("im_routeway_partner_003")) {
                                    if(callback != null) {
                                        callback.onError(1, "Server Got an exception");
                                    }
                                    return;
                                }
                                // got bodys exception
                                if(sendResp.contains("im_routeway_partner_004")) {
                                    if(callback != null) {
                                        callback.onError(1, "Got bodies exception");
                                    }
                                    return;
                                }
                                // blank msg_id_for_ack
                                if(sendResp.contains("im_routeway_partner_005")) {
                                    if(callback != null) {
                                        callback.onError(1, "msg_id_for_ack is blank.");
                                    }
                                    return;
                                }

                                // Any other FAIL passes the full reply text on, with code 1.
                                if(callback != null) {
                                    callback.onError(1, "result:" + sendResp);
                                }
                            }else{
                                if(callback != null) {
                                    // A status other than OK or FAIL reports the reply text, with
                                    // code 1.
                                    callback.onError(1, "result :" + sendResp);
                                }
                            }
                        }

                        // Upload timeout maps to code 301; no message post is made.
                        @Override
                        public void onTimeout() throws Exception {
                            if(callback != null) {
                                callback.onError(301, "server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches failures from the split, the url build and uploadAttachment itself,
                    // reporting code 1 with "result :" and the message.
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, "result :"+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uploads one local file by POST to remoteUrl and hands the reply to handler.
     * HttpClientException from building or running the request goes to the caller, whose catch
     * reports it.
     */
    private static void uploadAttachment(String remoteUrl, String localPath, final HttpResponseHandler handler) throws HttpClientException {
        EMLog.d(TAG, "remoteUrl:" + remoteUrl);
        HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
        hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
        hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
        HttpRequestBuilder requestBuilder = hc.post(remoteUrl);
        // Sends the current ChatClient access token as a Bearer credential; the token is read
        // fresh for each upload.
        requestBuilder.header("Authorization", "Bearer " + ChatClient.getInstance().accessToken());
        // The tenant id also travels as a cookie named tenantId.
        requestBuilder.cookie("tenantId", ChatClient.getInstance().tenantId());
        // The request body is taken from the file at localPath.
        requestBuilder.contentFromFile(localPath);
        // The reply goes to handler via to(); execute()'s return value is not used, so all results
        // reach the caller through the handler.
        requestBuilder.to(handler);
        requestBuilder.execute();
    }

    /**
     * Sends a voice message: same upload-then-post flow as file messages, with an "audio" body
     * that carries the recorded length.
     */
    private static void sendVoiceMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack callback) {
        final EMVoiceMessageBody voiceMsgBody = (EMVoiceMessageBody) message.body();
        EMLog.d(TAG, "sendVoiceMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A missing local voice file fails with 400 before any network call.
                String fileName = voiceMsgBody.getLocalUrl();
                File file = new File(fileName);
                if(!file.exists()) {
                    if(callback != null) {
                        callback.onError(400, "file not found");
                    }
                    return ;
                }

                // http://host:port/v1/Tenant/{tenantId}/{orgName}/{appName}/{userName}/MediaFiles
                String appKey = ChatClient.getInstance().appKey();
                // A missing app key fails with code 100, the same as the other media paths.
                if(appKey == null) {
                    EMLog.e(TAG, "appkey is not set");
                    if(callback != null) {
                        callback.onError(100, "appkey is not set");
                    }
                    return;
                }
                try {
                    final String orgName = appKey.split("#")[0];
                    final String appNam = appKey.split("#")[1];
                    final String userName = ChatClient.getInstance().currentUserName();
                    String url = getUploadMediaFileUrl(orgName, appNam, userName);
                    // The handler posts the audio message once the upload reply arrives.
                    uploadAttachment(url, fileName, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse httpResponse, long bytesRead) throws Exception {
                            String respBody = httpResponse.getResponseBody();
                            JSONObject jsonObj = new JSONObject(respBody);
                            String fileName = jsonObj.getString("fileName");
                            // The relative upload url is turned into an absolute one with the
                            // server base in front.
                            String remoteUrl = ChatClient.getInstance().kefuRestServer() + jsonObj.getString("url");
                            // send file msg to partner
                            String sendUrl = getSendMessageUrl();
                            JSONObject json = new JSONObject();
                            JSONObject extJson = new JSONObject(message.attributes);
                            json.put("from", userName);
                            json.put("to", message.to());
                            JSONArray bodiesJson = new JSONArray();

                            JSONObject bodyJson = new JSONObject();
                            // Audio body fields: type "audio", absolute url, server filename and
                            // "length" from getLength(), in whatever unit the voice body stores.
                            bodyJson.put("type", "audio");
                            bodyJson.put("url", remoteUrl);
                            bodyJson.put("filename", fileName);
                            bodyJson.put("length", voiceMsgBody.getLength());
                            bodiesJson.put(bodyJson);
                            json.put("bodies", bodiesJson);

                            json.put("originType", "app");
                            json.put("orgName", orgName);
                            json.put("appName", appNam);
                            json.put("ext", extJson);

                            HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                            hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                            HttpRequestBuilder requestBuilder = hc.post(sendUrl);
                            requestBuilder.content(json.toString().getBytes(), "application/json");
                            HttpResponse response = requestBuilder.execute();
                            String sendResp = response.getResponseBody();
                            EMLog.d(TAG, "msg result:" + sendResp);
                            JSONObject resultObj = new JSONObject(sendResp);
                            String status = resultObj.getString("status");
                            // On OK the voice body's remote url is set before onSuccess.
                            if(status.equalsIgnoreCase("Ok")) {
                                if(callback != null) {
                                    voiceMsgBody.setRemoteUrl(remoteUrl);
                                    callback.onSuccess();
                                }
                            }else if(status.equalsIgnoreCase("FAIL")) {
                                // duplicated message
                                if (sendResp.contains("duplicated message") || sendResp.contains("im_routeway_partner_002")) {
                                    EMLog.d(TAG, "rest status_code: duplicated message");
                                    if (callback != null) {
                                        // A duplicate keeps the same success handling, including
                                        // setting the remote url.
                                        voiceMsgBody.setRemoteUrl(remoteUrl);
                                        callback.onSuccess();
                                    }
                                    return;
                                }
                                // partnerAppkey is invalid.
                                if(sendResp.contains("im_routeway_partner_001")) {
                                    if(callback != null) {
                                        callback.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                    return;
                                }
                                // server exception
                                if(sendResp.contains("im_routeway_partner_003")) {
                                    if(callback != null) {
                                        callback.onError(1, "Server Got an exception");
                                    }
                                    return;
                                }
                                // got bodys exception
                                if(sendResp.contains("im_routeway_partner_004")) {
                                    if(callback != null) {
                                        callback.onError(1, "Got bodies exception");
                                    }
                                    return;
                                }
                                // blank msg_id_for_ack
                                if(sendResp.contains("im_routeway_partner_005")) {
                                    if(callback != null) {
                                        callback.onError(1, "msg_id_for_ack is blank.");
                                    }
                                    return;
                                }

                                if(callback != null) {
                                    // An unknown FAIL passes the reply text on with code 1.
                                    callback.onError(1, "result:" + sendResp);
                                }
                            }else{
                                if(callback != null) {
                                    callback.onError(1, "result :" + sendResp);
                                }
                            }
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            // Upload timeout maps to code 301.
                            if(callback != null) {
                                callback.onError(301, "server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // This path also logs the message through EMLog before reporting code 1 with
                    // "error:".
                    EMLog.e(TAG, "e:"+e.getMessage());
                    if(callback != null) {
                        callback.onError(1, "error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends a video: uploads the thumbnail, then the video, and only after both posts a "video"
     * body that names both urls.
     */
    private static void sendVideoMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack callback) {
        final EMVideoMessageBody videoMsgBody = (EMVideoMessageBody) message.body();
        EMLog.d(TAG, "sendVideoMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The thumbnail is checked before the video, so when both are missing the caller
                // sees "thumbnail file not found".
                String thumbName = videoMsgBody.getLocalThumb();
                File file = new File(thumbName);
                if(!file.exists()) {
                    if(callback != null) {
                        callback.onError(400, "thumbnail file not found");
                    }
                    return ;
                }
                // The video file must also exist; if not, the error is 400 "file not found".
                String fileName = videoMsgBody.getLocalUrl();
                final File videoFile = new File(fileName);
                if(!videoFile.exists()) {
                    if(callback != null) {
                        callback.onError(400, "file not found");
                    }
                    return ;
                }

                // http://host:port/v1/Tenant/{tenantId}/{orgName}/{appName}/{userName}/MediaFiles
                String appKey = ChatClient.getInstance().appKey();
                // A missing app key fails with code 100 before either upload.
                if(appKey == null) {
                    EMLog.e(TAG, "appkey is not set");
                    if(callback != null) {
                        callback.onError(100, "appkey is not set");
                    }
                    return;
                }
                final String orgName = appKey.split("#")[0];
                final String appNam = appKey.split("#")[1];
                final String userName = ChatClient.getInstance().currentUserName();
                // Thumbnail and video go to the same upload url; the server tells them apart only
                // by the file posted.
                String url = getUploadMediaFileUrl(orgName, appNam, userName);
                // A one-element array lets the anonymous thumbnail handler store its result where
                // the video handler can read it, since captured locals must be final.
                final String[] thumbUri = new String[1];
                final boolean[] thumbTimedOut = new boolean[1];
                try {
                    // upload thumb
                    uploadAttachment(url, thumbName, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse httpResponse, long bytesRead) throws Exception {
                            String respBody = httpResponse.getResponseBody();
                            JSONObject jsonObj = new JSONObject(respBody);
                            // The url is prefixed with the server base, the same as the other
                            // media urls.
                            thumbUri[0] = ChatClient.getInstance().kefuRestServer() + jsonObj.getString("url");
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            thumbTimedOut[0] = true;
                            if(callback != null) {
                                callback.onError(301, "server timeout.");
                            }
                        }
                    });
                }catch (Exception e) {
                    // If the thumbnail upload throws, the method reports code 1 and returns before
                    // the video upload starts.
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, "result :"+e.getMessage());
                    }
                    return;
                }

                if(thumbTimedOut[0]) {
                    return;
                }
                try {
                    // upload video file
                    uploadAttachment(url, fileName, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse httpResponse, long bytesRead) throws Exception {
                            // No stored thumbnail url means the first step gave no usable reply;
                            // the send fails with 402 before the message post.
                            if(thumbUri[0] == null) {
                                if(callback != null) {
                                    callback.onError(402, "thumb upload failed.");
                                }
                                return ;
                            }
                            String respBody = httpResponse.getResponseBody();
                            JSONObject jsonObj = new JSONObject(respBody);
                            String fileName = jsonObj.getString("fileName");
                            String remoteUrl = ChatClient.getInstance().kefuRestServer() + jsonObj.getString("url");
                            // send file msg to partner
                            String sendUrl = getSendMessageUrl();
                            JSONObject json = new JSONObject();
                            JSONObject extJson = new JSONObject(message.attributes);
                            json.put("from", userName);
                            json.put("to", message.to());
                            JSONArray bodiesJson = new JSONArray();

                            JSONObject bodyJson = new JSONObject();
                            bodyJson.put("type", "video");
                            bodyJson.put("url", remoteUrl);
                            bodyJson.put("filename", fileName);
                            // file_length is the local video size in bytes; "thumb" is the
                            // absolute thumbnail url recorded by the first handler.
                            bodyJson.put("file_length", videoFile.length());
                            bodyJson.put("thumb", thumbUri[0]);
                            bodiesJson.put(bodyJson);
                            json.put("bodies", bodiesJson);

                            json.put("originType", "app");
                            json.put("orgName", orgName);
                            json.put("appName", appNam);
                            json.put("ext", extJson);

                            HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                            hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                            HttpRequestBuilder requestBuilder = hc.post(sendUrl);
                            requestBuilder.content(json.toString().getBytes(), "application/json");
                            HttpResponse response = requestBuilder.execute();
                            String sendResp = response.getResponseBody();
                            EMLog.d(TAG, "msg result:" + sendResp);
                            JSONObject resultObj = new JSONObject(sendResp);
                            String status = resultObj.getString("status");
                            if(status.equalsIgnoreCase("Ok")) {
                                if(callback != null) {
                                    // On OK only the video's remote url is set; the thumbnail url
                                    // stays in the posted payload.
                                    videoMsgBody.setRemoteUrl(remoteUrl);
                                    callback.onSuccess();
                                }
                            }else if(status.equalsIgnoreCase("FAIL")) {
                                // duplicated message
                                if (sendResp.contains("duplicated message") || sendResp.contains("im_routeway_partner_002")) {
                                    EMLog.d(TAG, "rest status_code: duplicated message");
                                    if (callback != null) {
                                        // A duplicate counts as a success and sets the remote url.
                                        videoMsgBody.setRemoteUrl(remoteUrl);
                                        callback.onSuccess();
                                    }
                                    return;
                                }
                                // partnerAppkey is invalid.
                                if(sendResp.contains("im_routeway_partner_001")) {
                                    if(callback != null) {
                                        callback.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                    return;
                                }
                                // server exception
                                if(sendResp.contains("im_routeway_partner_003")) {
                                    if(callback != null) {
                                        callback.onError(1, "Server Got an exception");
                                    }
                                    return;
                                }
                                // got bodys exception
                                if(sendResp.contains("im_routeway_partner_004")) {
                                    if(callback != null) {
                                        callback.onError(1, "Got bodies exception");
                                    }
                                    return;
                                }
                                // blank msg_id_for_ack
                                if(sendResp.contains("im_routeway_partner_005")) {
                                    if(callback != null) {
                                        callback.onError(1, "msg_id_for_ack is blank.");
                                    }
                                    return;
                                }

                                if(callback != null) {
                                    // An unknown FAIL passes the reply text on with code 1.
                                    callback.onError(1, "result:" + sendResp);
                                }
                            }else{
                                if(callback != null) {
                                    callback.onError(1, "result :" + sendResp);
                                }
                            }
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            if(callback != null) {
                                // A video upload timeout maps to code 301.
                                callback.onError(301, "server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        // Exceptions from the video upload call are reported as code 1.
                        callback.onError(1, "result :"+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends an image: one upload, then an "img" body whose thumbnail is the uploaded image itself.
     */
    private static void sendImageMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack callback) {
        //POST /v1/Tenant/{tenantId}/{orgName}/{appName}/{userName}/MediaFiles

        final EMImageMessageBody imgMsgBody = (EMImageMessageBody) message.body();
        EMLog.d(TAG, "sendImageMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The local image path must exist, or the send fails with 400.
                String fileName = imgMsgBody.getLocalUrl();
                File file = new File(fileName);
                if(!file.exists()) {
                    if(callback != null) {
                        callback.onError(400, "file not found");
                    }
                    return ;
                }

                // http://host:port/v1/Tenant/{tenantId}/{orgName}/{appName}/{userName}/MediaFiles
                String appKey = ChatClient.getInstance().appKey();
                // A missing app key fails with code 100.
                if(appKey == null) {
                    EMLog.e(TAG, "appkey is not set");
                    if(callback != null) {
                        callback.onError(100, "appkey is not set");
                    }
                    return;
                }

                try {
                    final String orgName = appKey.split("#")[0];
                    final String appNam = appKey.split("#")[1];
                    final String userName = ChatClient.getInstance().currentUserName();
                    String url = getUploadMediaFileUrl(orgName, appNam, userName);
                    // The handler turns the upload reply into the message post.
                    uploadAttachment(url, fileName, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse httpResponse, long bytesRead) throws Exception {
                            String respBody = httpResponse.getResponseBody();
                            JSONObject jsonObj = new JSONObject(respBody);
                            String fileName = jsonObj.getString("fileName");
                            // An absolute url is built from the server base plus the returned
                            // relative url.
                            String remoteUrl = ChatClient.getInstance().kefuRestServer() + jsonObj.getString("url");
                            // send file msg to partner
                            String sendUrl = getSendMessageUrl();
                            JSONObject json = new JSONObject();
                            JSONObject extJson = new JSONObject(message.attributes);
                            json.put("from", userName);
                            json.put("to", message.to());
                            JSONArray bodiesJson = new JSONArray();

                            JSONObject bodyJson = new JSONObject();
                            // No separate thumbnail is uploaded, so "thumb" repeats the image url.
                            bodyJson.put("type", "img");
                            bodyJson.put("url", remoteUrl);
                            bodyJson.put("filename", fileName);
                            bodyJson.put("thumb", remoteUrl);
                            bodiesJson.put(bodyJson);
                            json.put("bodies", bodiesJson);

                            json.put("originType", "app");
                            json.put("orgName", orgName);
                            json.put("appName", appNam);
                            json.put("ext", extJson);

                            HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                            hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                            HttpRequestBuilder requestBuilder = hc.post(sendUrl);
                            requestBuilder.content(json.toString().getBytes(), "application/json");
                            HttpResponse response = requestBuilder.execute();
                            String sendResp = response.getResponseBody();
                            EMLog.d(TAG, "msg result:" + sendResp);
                            JSONObject resultObj = new JSONObject(sendResp);
                            String status = resultObj.getString("status");
                            if(status.equalsIgnoreCase("Ok")) {
                                if(callback != null) {
                                    // On OK both the remote url and the thumbnail url are set to
                                    // the same uploaded image.
                                    imgMsgBody.setRemoteUrl(remoteUrl);
                                    imgMsgBody.setThumbnailUrl(remoteUrl);
                                    callback.onSuccess();
                                }
                            }else if(status.equalsIgnoreCase("FAIL")) {
                                // duplicated message
                                if (sendResp.contains("duplicated message") || sendResp.contains("im_routeway_partner_002")) {
                                    EMLog.d(TAG, "rest status_code: duplicated message");
                                    if (callback != null) {
                                        // A duplicate sets the same two urls and counts as a
                                        // success.
                                        imgMsgBody.setThumbnailUrl(remoteUrl);
                                        imgMsgBody.setRemoteUrl(remoteUrl);
                                        callback.onSuccess();
                                    }
                                    return;
                                }
                                // partnerAppkey is invalid.
                                if(sendResp.contains("im_routeway_partner_001")) {
                                    if(callback != null) {
                                        callback.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                    return;
                                }
                                // server exception
                                if(sendResp.contains("im_routeway_partner_003")) {
                                    if(callback != null) {
                                        callback.onError(1, "Server Got an exception");
                                    }
                                    return;
                                }
                                // got bodys exception
                                if(sendResp.contains("im_routeway_partner_004")) {
                                    if(callback != null) {
                                        callback.onError(1, "Got bodies exception");
                                    }
                                    return;
                                }
                                // blank msg_id_for_ack
                                if(sendResp.contains("im_routeway_partner_005")) {
                                    if(callback != null) {
                                        callback.onError(1, "msg_id_for_ack is blank.");
                                    }
                                    return;
                                }

                                if(callback != null) {
                                    // An unknown FAIL passes the reply text on with code 1.
                                    callback.onError(1, "result:" + sendResp);
                                }
                            }else{
                                if(callback != null) {
                                    callback.onError(1, "result :" + sendResp);
                                }
                            }
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            if(callback != null) {
                                // Upload timeout maps to code 301.
                                callback.onError(301, "server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs through EMLog and then reports code 1 with "error:".
                    EMLog.e(TAG, "e:"+e.getMessage());
                    if(callback != null) {
                        callback.onError(1, "error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     *  POST {kefuRestServer}/v1/imgateway/messages
     *   from:xx
     *   to:xx
     *   bodies:[]
     *   originType:app
     *   orgName:xx
     *   appName:xx
     *   ext:{}
     */
    public static void sendMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack back) {
        // These two checks run on the caller's thread, before anything is queued, so these errors
        // reach the callback at once on that thread; every later result arrives on a pool thread.
        // Not logged in gives 201.
        if(!ChatClient.getInstance().isLoggedInBefore()) {
            if(back != null) {
                back.onError(201, "user no login");
            }
            return;
        }

        // An empty or null tenant id gives 500; upload urls and cookies need it.
        if(TextUtils.isEmpty(ChatClient.getInstance().tenantId())) {
            if(back != null) {
                back.onError(500, "tenantId is not set");
            }
            return;
        }

        // Dispatch by message type; each sender casts the body to its matching body class, so the
        // type and the body must agree.
        if(message.getType() == com.hyphenate.chat.Message.Type.TXT) {
            sendTxtMessageByKefuRest(message, back);
        }else if(message.getType() == com.hyphenate.chat.Message.Type.IMAGE) {
            sendImageMessageByKefuRest(message, back);
        }else if(message.getType() == com.hyphenate.chat.Message.Type.VOICE) {
            sendVoiceMessageByKefuRest(message, back);
        }else if(message.getType() == com.hyphenate.chat.Message.Type.FILE){
            sendFileMessageByKefuRest(message, back);
        }else if(message.getType() == com.hyphenate.chat.Message.Type.VIDEO) {
            sendVideoMessageByKefuRest(message, back);
        }else if(message.getType() == com.hyphenate.chat.Message.Type.CMD) {
            sendCmdMessageByKefuRest(message, back);
        }else{
            if(back != null) {
                // Any type without a sender above fails at once with code 1.
                back.onError(1, "no support message type");
            }
        }
    }

    /**
     * Posts a command message: a single "cmd" body holding the action, with the same reply
     * handling as text messages.
     */
    private static void sendCmdMessageByKefuRest(final com.hyphenate.chat.Message message, final EMCallBack callBack) {
        final EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.body();
        EMLog.d(TAG, "sendCmdMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String url = getSendMessageUrl();
                try {
                    String appKey = ChatClient.getInstance().appKey();
                    if(appKey == null) {
                        // With no app key, this path logs and reports code 100.
                        EMLog.e(TAG, "send message appkey is null");
                        if(callBack != null) {
                            callBack.onError(100, "appkey is not set");
                        }
                        return;
                    }
                    String orgName = appKey.split("#")[0];
                    String appNam = appKey.split("#")[1];
                    JSONObject json = new JSONObject();

                    JSONObject extJson = new JSONObject(message.attributes);
                    json.put("from", ChatClient.getInstance().currentUserName());
                    json.put("to", message.to());
                    JSONArray bodiesJson = new JSONArray();

                    JSONObject bodyJson = new JSONObject();
                    // The command body holds only type and action; extra data travels in "ext"
                    // from the message attributes.
                    bodyJson.put("type", "cmd");
                    bodyJson.put("action", cmdMsgBody.action());
                    bodiesJson.put(bodyJson);

                    json.put("bodies", bodiesJson);
                    json.put("originType", "app");
                    json.put("orgName", orgName);
                    json.put("appName", appNam);
                    json.put("ext", extJson);

                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.post(url);
                    // The JSON type is set both as a header and through content(), the same as for
                    // text.
                    requestBuilder.header("Content-Type", "application/json");
                    requestBuilder.content(json.toString().getBytes(), "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if (response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "cmd rest status_code:" + status_code);
                    // Only a 2xx reply is parsed, and its "status" decides success or the
                    // partner-code errors.
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String result = buffer.toString();
                        JSONObject resultObj = new JSONObject(result);
                        String status = resultObj.getString("status");
                        if(status.equalsIgnoreCase("OK")) {
                            EMLog.d(TAG, "rest status_code :ok");
                            if(callBack != null) {
                                callBack.onSuccess();
                            }
                        }else if(status.equalsIgnoreCase("FAIL")) {
                            // duplicated message
                            if (result.contains("duplicated message") || result.contains("im_routeway_partner_002")) {
                                EMLog.d(TAG, "rest status_code: duplicated message");
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                                return;
                            }
                            // partnerAppkey is invalid.
                            if(result.contains("im_routeway_partner_001")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                }
                                return;
                            }
                            // server exception
                            if(result.contains("im_routeway_partner_003")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Server Got an exception");
                                }
                                return;
                            }
                            // got bodys exception
                            if(result.contains("im_routeway_partner_004")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Got bodies exception");
                                }
                                return;
                            }
                            // blank msg_id_for_ack
                            if(result.contains("im_routeway_partner_005")) {
                                if(callBack != null) {
                                    callBack.onError(1, "msg_id_for_ack is blank.");
                                }
                                return;
                            }

                            if(callBack != null) {
                                callBack.onError(1, "result:" + result);
                            }
                        }else {
                            EMLog.d(TAG, "rest status_code: FAIL :" + status_code);
                            if(callBack != null) {
                                callBack.onError(1, "statusCode:" + status_code);
                            }
                        }
                    }else{
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + status_code);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is reported as code 1 with "error:".
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1, "error:"+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns a stable id for this install: the cached value, or the stored one, or a new random
     * UUID that is stored and then cached.
     */
    private static synchronized String getUniqueId() {
        // Fast path once the static field is set; later calls do no preference reads.
        if(!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        try {
            // Reads the id stored by an earlier run, so it stays the same across restarts.
            String id = PreferenceUtil.getInstance().getUniqueId();
            if (TextUtils.isEmpty(id)) {
                // First run: a random UUID is made and written back, so later runs read the same
                // value.
                id = UUID.randomUUID().toString();
                PreferenceUtil.getInstance().setUniqueId(id);
            }
            // Cached only after a value has been obtained, whether read or generated.
            uniqueId = id;
            return id;
        }catch (Exception e) {
            // fall back to an empty id
        }
        // If the preference access throws, "" is returned and nothing is cached, so the next call
        // tries again; urls built meanwhile carry an empty uniqueId.
        return "";
    }
    /**
     * Cache for getUniqueId; it stays null or empty until the first successful lookup.
     */
    private static String uniqueId;

    /**
     * 获取企业欢迎语
     * @param callback
     */
    public static void getEnterpriseWelcome(final ValueCallBack<String> callback) {
        // Fetches the tenant's welcome text on the cached pool and passes the raw response body
        // on; all checks run on the pool thread.
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String tenantId = ChatClient.getInstance().tenantId();
                    if (TextUtils.isEmpty(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid cannot empty");
                        }
                        return;
                    }

                    // isDigitsOnly accepts "123" and rejects "12a"; the empty check above has to
                    // come first, because isDigitsOnly("") is true.
                    if(!TextUtils.isDigitsOnly(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid must is digits");
                        }
                        return;
                    }

                    // An empty user name means no login; the request carries the user and token,
                    // so it fails early.
                    String userName = ChatClient.getInstance().currentUserName();
                    if(TextUtils.isEmpty(userName)) {
                        if(callback != null) {
                            callback.onError(-1, "please login first");
                        }
                        return;
                    }

                    String appKey = ChatClient.getInstance().appKey();
                    String token = ChatClient.getInstance().accessToken();
                    // The app key is not checked here: a null key throws NullPointerException in
                    // split, and the catch reports it as -1.
                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];
                    // Tenant, org, app, user and token all go in the query string; the token is
                    // sent there rather than as a header.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/tenantapi/welcome?tenantId=%s&orgName=%s&appName=%s&userName=%s&token=%s", tenantId,orgName,appName,userName,token);
                    // Adds sdkVersion, the %23-encoded appKey and uniqueId to the query.
                    url = urlAppendSdkVersion(url);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "getEnterpriseWelcome status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // The body is passed on unparsed, and an empty body is passed on as an
                            // empty string.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "getEnterpriseWelcome from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取转人工欢迎语
     */
    public static void getTransferGuideMenu(final String easeMobIMNumber, final ValueCallBack<JSONObject> callback) {
        // Fetches the transfer-to-agent guide menu and turns it into a message-ext JSON through
        // convertToMsgExt; runs on the cached pool.
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = ChatClient.getInstance().kefuRestServer();
                    String tenantId = ChatClient.getInstance().tenantId();
                    // Tenant must be non-empty and all digits, the same as the other tenant
                    // lookups.
                    if (TextUtils.isEmpty(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid cannot empty");
                        }
                        return;
                    }

                    if(!TextUtils.isDigitsOnly(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid must is digits");
                        }
                        return;
                    }

                    // The tenant id goes in the path; org, app, IM number and user are added to
                    // the query after it.
                    String url =  ChatClient.getInstance().kefuRestServer() + String.format("/v1/webimplugin/tenants/%s/welcome/transfer-manual-menu2",tenantId);
                    url += "?orgName=";
                    // orgName is the text before the first '#': "org#app" gives "org".
                    url += ChatClient.getInstance().appKey().substring(0, ChatClient.getInstance().appKey().indexOf("#"));
                    url += "&appName=";
                    int startIndex = ChatClient.getInstance().appKey().indexOf("#");
                    int endIndex = ChatClient.getInstance().appKey().length() - 1;
                    // Takes everything after the first '#': for "org#app", startIndex 3 and
                    // endIndex 6 give substring(4, 7) = "app". Unlike split("#")[1], any further
                    // '#' parts are kept.
                    url += ChatClient.getInstance().appKey().substring(startIndex + 1, endIndex + 1);
                    url += "&easeMobIMNumber=";
                    // The IM service number and user name are added as given, without encoding.
                    url += easeMobIMNumber;
                    url += "&userName=";
                    url += ChatClient.getInstance().currentUserName();
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "getTransferGuideMenu status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // An empty 2xx body is reported as success with a null menu.
                            if(TextUtils.isEmpty(info)) {
                                callback.onSuccess(null);
                            }else{
                                // The reply is expected to wrap the menu in an "entity" object.
                                JSONObject obj = new JSONObject(info);
                                JSONObject entityObj = null;
                                if(obj.has("entity")) {
                                    entityObj = obj.getJSONObject("entity");
                                }
                                // The key is spelled "resultSatus" as it stands, and only the
                                // exact value "Ok" counts as success; the menu is converted only
                                // when "menuItem" is present.
                                if(entityObj != null && entityObj.has("resultSatus")) {
                                    if(entityObj.getString("resultSatus").equals("Ok")) {
                                        if(entityObj.has("menuItem")) {
                                            callback.onSuccess(convertToMsgExt(entityObj));
                                        }else{
                                            callback.onSuccess(null);
                                        }
                                    }else{
                                        // Any other status passes the server's "resultMessage" on
                                        // as the error text.
                                        callback.onError(-1, entityObj.getString("resultMessage"));
                                    }
                                }else{
                                    callback.onError(-1, "no entity");
                                }
                            }
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "getTransferGuideMenu from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Turns an entity with a "menuItem" into
     * {"msgtype":{"choice":{"mode":"transferManualGuide","items":[...],"title":...}}}. Without
     * "menuItem", or after any exception, it returns an empty object.
     */
    private static JSONObject convertToMsgExt(JSONObject menuItemsJson) {
        JSONObject msgExt = new JSONObject();
        try {
            if (menuItemsJson.has("menuItem")) {
                JSONObject menuItemChild = menuItemsJson.getJSONObject("menuItem");
                // title stays null when "itemName" is absent.
                String title = null;
                if (menuItemChild.has("itemName")) {
                    title = menuItemChild.getString("itemName");
                }

                JSONArray items = new JSONArray();
                if (menuItemChild.has("children")) {
                    JSONArray children = menuItemChild.getJSONArray("children");
                    // Each child is copied with renamed keys: itemId becomes id and itemName
                    // becomes name, while queueId, queueType and queueName keep their names. Keys
                    // missing from a child are left out of its item.
                    for (int i = 0; i < children.length(); i++) {
                        JSONObject item = new JSONObject();
                        JSONObject s = children.getJSONObject(i);
                        if (s.has("itemId")) {
                            item.put("id", s.getString("itemId"));
                        }

                        if (s.has("itemName")) {
                            item.put("name", s.getString("itemName"));
                        }

                        if (s.has("queueId")) {
                            item.put("queueId", s.getString("queueId"));
                        }

                        if (s.has("queueType")) {
                            item.put("queueType", s.getString("queueType"));
                        }

                        if (s.has("queueName")) {
                            item.put("queueName", s.getString("queueName"));
                        }
                        items.put(item);
                    }
                }

                // 添加留言按钮
                if (menuItemChild.has("hasTransferNote")) {
                    // A true "hasTransferNote" adds one more item after the children, with id
                    // "hasTransferNote" and the fixed name shown.
                    boolean hasTransferNote = menuItemChild.getBoolean("hasTransferNote");
                    if (hasTransferNote) {
                        JSONObject transferNoteItem = new JSONObject();
                        transferNoteItem.put("id", "hasTransferNote");
                        transferNoteItem.put("name", "留言");
                        items.put(transferNoteItem);
                    }
                }

                JSONObject choiceJSON = new JSONObject();
                choiceJSON.put("mode", "transferManualGuide");
                choiceJSON.put("items", items);
                // Android's org.json removes a key when put() gets null, so a missing title leaves
                // out the "title" key entirely.
                choiceJSON.put("title", title);

                JSONObject msgTypeJSON = new JSONObject();
                msgTypeJSON.put("choice", choiceJSON);
                // "msgtype" is written last, so an exception anywhere above leaves msgExt empty.
                msgExt.put("msgtype", msgTypeJSON);
            }
        }catch (Exception e) {
            // Errors are only printed; the caller gets the object as it stood, which is empty in
            // that case.
            e.printStackTrace();
        }
        return msgExt;
    }

    /**
     * 获取机器人欢迎语
     * @param callback
     */
    public static void getRobotWelcome(final ValueCallBack<JSONObject> callback) {
        // Fetches the robot greeting on the cached pool, parses it, and unescapes quotes in
        // greetingText before passing the JSON object on.
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = ChatClient.getInstance().kefuRestServer();
                    String tenantId = ChatClient.getInstance().tenantId();
                    // Tenant must be non-empty and all digits.
                    if (TextUtils.isEmpty(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid cannot empty");
                        }
                        return;
                    }

                    if(!TextUtils.isDigitsOnly(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid must is digits");
                        }
                        return;
                    }

                    // /v1/Tenants/{tenantId}/robots/visitor/greetings
                    String url =  ChatClient.getInstance().kefuRestServer() + String.format("/v1/Tenants/%s/robots/visitor/greetings?tenantId=%s",tenantId,tenantId);
                    // Adds sdkVersion, the encoded appKey and uniqueId.
                    url = urlAppendSdkVersion(url);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "getRobotWelcome status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // An empty body succeeds with null rather than an empty object.
                            if(TextUtils.isEmpty(info)) {
                                callback.onSuccess(null);
                            } else {
                                JSONObject obj = new JSONObject(info);
                                if(obj.has("greetingText")) {
                                    String text = obj.getString("greetingText");
                                    // Only the entity &quot; is changed: the text Say
                                    // &quot;hi&quot; becomes Say "hi". Other entities stay as they
                                    // are.
                                    String value = text.replace("&quot;", "\"");
                                    obj.put("greetingText", value);
                                }
                                // The whole parsed object is passed on, with greetingText replaced
                                // in place when present.
                                callback.onSuccess(obj);
                            }
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "getRobotWelcome from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Looks up the tenant's visitor settings and passes the raw body on. The tenant is checked on
     * the caller's thread, so those errors arrive at once; the request itself runs on the send
     * pool.
     */
    public static void asyncLoadServerDns(final String tenantid, final ValueCallBack<String> callback) {
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1, "tenantid is empty");
            }
            return;
        }
        // Rejects ids such as "12a"; the empty check above runs first, because isDigitsOnly("") is
        // true.
        if(!TextUtils.isDigitsOnly(tenantid)) {
            if(callback != null) {
                callback.onError(-1, "tenantid must be digits");
            }
            return;
        }

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tenant id goes straight into the path; the usual sdkVersion, appKey and
                    // uniqueId are appended after it.
                    String url = ChatClient.getInstance().kefuRestServer()+"/v1/visitors/tenants/"+tenantid;
                    url = urlAppendSdkVersion(url);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "dns status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // Raw response text; the caller parses it.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "load dns from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * rest api setting user's device info
     * @param tenantid
     * @param targetUser
     * @param callback
     */
    public static void asyncSendDeviceInfo(final String tenantid, final String targetUser, final ValueCallBack<String> callback) {
        // Only emptiness of the tenant is checked here; the digits rule used elsewhere is not
        // applied.
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1, "tenantid is empty");
            }
            return;
        }

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String userName = ChatClient.getInstance().currentUserName();
                    String appKey = ChatClient.getInstance().appKey();
                    // The "referer" value comes from the SIM provider name.
                    SIMCardInfo simInfo = new SIMCardInfo(ChatClient.getInstance().getContext());
                    String phone = simInfo.getProvidersName();
                    JSONObject _json = new JSONObject();
                    // String concatenation makes a null provider name the four-letter text "null"
                    // rather than a JSON null.
                    _json.put("referer", "" + phone);
                    _json.put("equipment", "android");
                    // For example SDK_INT 28 gives "Android 28".
                    _json.put("system", "Android " + Build.VERSION.SDK_INT);
                    // "version" holds the device model and "carrierOperator" holds the
                    // manufacturer, taken from Build as written.
                    _json.put("version", Build.MODEL);
                    _json.put("carrierOperator", Build.MANUFACTURER);
                    String baseUrl = ChatClient.getInstance().kefuRestServer();
                    // Only the app key is URL-encoded with UTF-8 ("org#app" becomes "org%23app");
                    // the user name, service number and uniqueId are added as they are.
                    String url = baseUrl + "/v1/tenants/" + tenantid + "/servicesessions/attributes?visitorUserName=" + userName + "&appKey=" + URLEncoder.encode(appKey, "utf-8") + "&imServiceNumber=" + targetUser + "&uniqueId=" + getUniqueId();

                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    // The device info goes as a JSON POST body; the identifiers go in the query.
                    HttpRequestBuilder requestBuilder = hc.post(url);
                    requestBuilder.header("Content-Type", "application/json");
                    requestBuilder.content(_json.toString().getBytes(), "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "asyncSendDeviceInfo status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // The raw reply body is passed on as the success value.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "asyncSendDeviceInfo from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取当前访客信息
     * @param imServiceNumber
     * @param callback
     */
    public static void asyncGetCurrentVisitor(String imServiceNumber, final ValueCallBack<String> callback) {
        // All checks here run on the caller's thread before the request is queued, so their errors
        // are reported at once on that thread.
        final String tenantId = ChatClient.getInstance().tenantId();
        if (TextUtils.isEmpty(tenantId)) {
            if(callback != null) {
                callback.onError(-1, "tenantid is null");
            }
            return;
        }

        if(!TextUtils.isDigitsOnly(tenantId)) {
            if(callback != null) {
                callback.onError(-1, "tenantid isn't digit, IllegalArgumentException");
            }
            return;
        }

        final String userName = ChatClient.getInstance().currentUserName();
        if(TextUtils.isEmpty(userName)) {
            if (callback != null) {
                callback.onError(-1, "please login first");
            }
            return;
        }

        String appKey = ChatClient.getInstance().appKey();
        // A key without '#' is rejected here, so the two splits below always find an app name.
        if(appKey == null || !appKey.contains("#")) {
            if(callback != null) {
                callback.onError(-1, "appkey is IllegalArgumentException");
            }
            return;
        }

        final String orgName = appKey.split("#")[0];
        final String appName = appKey.split("#")[1];
        // Every '#' becomes %23: app key "org#app" and service number "svc" give
        // "org%23app%23svc".
        final String techChannelInfo = (appKey + "#" + imServiceNumber).replace("#", "%23");

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only uniqueId is in the format string; the rest goes through param() below.
                    String url = String.format("%1$s/v1/webimplugin/tenants/%2$s/visitors?uniqueId=%3$s", ChatClient.getInstance().kefuRestServer(), tenantId, getUniqueId());
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    // Org, app, user, access token and channel info are added as request
                    // parameters through the builder.
                    requestBuilder.param("orgName", orgName);
                    requestBuilder.param("appName", appName);
                    requestBuilder.param("userName", userName);
                    requestBuilder.param("token", ChatClient.getInstance().accessToken());
                    requestBuilder.param("techChannelInfo", techChannelInfo);
                    HttpResponse response = requestBuilder.execute();
                    // Unlike most lookups here, a null response is reported to the callback as an
                    // error.
                    if(response == null) {
                        if(callback != null) {
                            callback.onError(-1, "response is null");
                        }
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "dns status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // The raw visitor info body is passed on.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "load dns from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取邀请评价配置
     * @param callback
     */
    public static void asyncGetInviteEvaluation(String tenantid, final ValueCallBack<String> callback) {
        // The tenant, user and app key are all read from ChatClient and checked on the caller's
        // thread before anything is queued.
        String tenantId = ChatClient.getInstance().tenantId();
        if (TextUtils.isEmpty(tenantId))
        {
            if(callback != null)
            {
                callback.onError(-1, "tenantid is null");
            }
            return;
        }

        if(!TextUtils.isDigitsOnly(tenantId)) {
            if(callback != null) {
                callback.onError(-1, "tenantid isn't digit, IllegalArgumentException");
            }
            return;
        }

        String userName = ChatClient.getInstance().currentUserName();
        if(TextUtils.isEmpty(userName)) {
            if (callback != null) {
                callback.onError(-1, "please login first");
            }
            return;
        }

        String appKey = ChatClient.getInstance().appKey();
        // A null key or one without '#' fails here, before the splits.
        if(appKey == null || !appKey.contains("#")) {
            if(callback != null) {
                callback.onError(-1, "appkey is IllegalArgumentException");
            }
            return;
        }

        final String orgName = appKey.split("#")[0];
        final String appName = appKey.split("#")[1];

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tenant goes in the path; identity and token go through param().
                    String url = String.format("%1$s/v1/webimplugin/tenants/%2$s/evaluationdegrees", ChatClient.getInstance().kefuRestServer(), tenantId);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    requestBuilder.param("orgName", orgName);
                    requestBuilder.param("appName", appName);
                    requestBuilder.param("userName", userName);
                    requestBuilder.param("token", ChatClient.getInstance().accessToken());
                    HttpResponse response = requestBuilder.execute();
                    // A null response is reported as "response is null".
                    if(response == null) {
                        if(callback != null) {
                            callback.onError(-1, "response is null");
                        }

                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "asyncGetInviteEvaluation status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300)
                    {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // The evaluation settings are passed on as raw text.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "asyncGetInviteEvaluation from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * rest api to get user current service session status
     * @param toChatUsername
     * @param callback
     */
    public static void getCurrentSessionStatus(final String toChatUsername, final ValueCallBack<String> callback) {
        // Looks up the visitor's open service sessions. Every check runs on the cached-pool
        // thread, so even input errors arrive asynchronously.
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The IM service number is required first, because it goes into
                    // techChannelInfo.
                    if(TextUtils.isEmpty(toChatUsername)) {
                        if(callback != null) {
                            callback.onError(-1, "IMServiceNumber cannot be empty");
                        }
                        return;
                    }

                    String tenantId = ChatClient.getInstance().tenantId();
                    if (TextUtils.isEmpty(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid cannot be empty");
                        }
                        return;
                    }

                    if(!TextUtils.isDigitsOnly(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid must is digits");
                        }
                        return;
                    }

                    // The logged-in user name is used both as the visitor id in the path and as
                    // userName.
                    String userName = ChatClient.getInstance().currentUserName();
                    if(TextUtils.isEmpty(userName)) {
                        if(callback != null) {
                            callback.onError(-1, "please login first");
                        }
                        return;
                    }

                    String appKey = ChatClient.getInstance().appKey();
                    // Same encoding as the visitor lookup: "org#app" plus "svc" gives
                    // "org%23app%23svc".
                    String info = appKey + "#" + toChatUsername;
                    info = info.replace("#", "%23");
                    String token = ChatClient.getInstance().accessToken();
                    // The app key is not checked here; a null key makes the concatenation above
                    // produce "null#svc", and the split then throws NullPointerException, which
                    // the catch reports.
                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];
                    // /tenantapi/visitors/{visitorId}/specificServiceSessionIds
                    String url =  ChatClient.getInstance().kefuRestServer() + String.format("/tenantapi/visitors/%1$s/specificServiceSessionIds?states=Processing,Wait&techChannelInfo=%2$s&tenantId=%3$s&orgName=%4$s&appName=%5$s&userName=%6$s&token=%7$s",userName,info,tenantId,orgName,appName,userName,token);
                    // Adds sdkVersion, the encoded appKey and uniqueId after the existing query
                    // with '&'.
                    url = urlAppendSdkVersion(url);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "getCurrentSessionStatus status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String statusInfo = buffer.toString();
                        if(callback != null) {
                            // The raw body is passed on; the caller reads the session ids from it.
                            callback.onSuccess(statusInfo);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "getCurrentSessionStatus from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * rest api to cancel the video conferences of a service session
     * @param sessionId
     * @param callback
     */
    public static void asyncCancelVideoConferences(final String sessionId, final ValueCallBack<String> callback) {
        // Sends an HTTP DELETE for a service session's video conferences on the cached pool; the
        // session id and tenant are checked on the pool thread.
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(TextUtils.isEmpty(sessionId)) {
                        if(callback != null) {
                            callback.onError(-1, "sessionId cannot be empty");
                        }
                        return;
                    }

                    String tenantId = ChatClient.getInstance().tenantId();
                    if (TextUtils.isEmpty(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid cannot be empty");
                        }
                        return;
                    }

                    if(!TextUtils.isDigitsOnly(tenantId)) {
                        if(callback != null) {
                            callback.onError(-1, "tenantid must is digits");
                        }
                        return;
                    }

                    // The session id goes straight into the path; the tenant is checked above but
                    // is not part of the url.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/rtcmedia/serviceSession/%s/conferences", sessionId);
                    url = urlAppendSdkVersion(url);
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    // DELETE carries no body; the JSON content type is set as a header only.
                    HttpRequestBuilder requestBuilder = hc.delete(url);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG, "getCurrentSessionStatus status_code:" + status_code);
                    if (status_code >= 200 && status_code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String info = buffer.toString();
                        if(callback != null) {
                            // The raw DELETE reply is passed on as the success value.
                            callback.onSuccess(info);
                        }
                    }else{
                        if(callback != null) {
                            callback.onError(-1, "asyncCancelVideoConferences from server fail");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        // The concatenation turns a null exception message into the text "null",
                        // so the callback always gets a non-null string.
                        callback.onError(-1, "" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Adds sdkVersion, appKey and uniqueId to a url, choosing '?' or '&' by whether a query
     * already exists.
     */
    private static String urlAppendSdkVersion(String url) {
        // A null or empty url is returned unchanged.
        if(TextUtils.isEmpty(url)) return url;
        String newUrl = null;
        // "{server}/v1/visitors/tenants/7" gains "?sdkVersion=...", while a url that already has
        // "?tenantId=7" gains "&sdkVersion=...".
        if (!url.contains("?")) {
            newUrl = url + "?";
        } else {
            newUrl = url + "&";
        }
        newUrl += "sdkVersion=";
        newUrl += ChatClient.getInstance().sdkVersion();
        newUrl += "&appKey=";
        // A null app key leaves "appKey=" empty; otherwise each '#' becomes %23, so "org#app" is
        // sent as "org%23app".
        if (ChatClient.getInstance().appKey() != null) {
            newUrl += ChatClient.getInstance().appKey().replace("#", "%23");
        }
        newUrl += "&uniqueId=";
        // May create and store the install id on first use.
        newUrl += getUniqueId();
        return newUrl;
    }

    /**
     * Fetches the robot's rating tag names for a message. The message checks run on the caller's
     * thread, and callBack is called there without a null check, so it must not be null.
     */
    public static void getRobotQualityTags(com.hyphenate.chat.Message message, final EMValueCallBack<List<String>> callBack) {

        final String robotAgentId = message.robotAgentId();
        final String key = message.satisfacionCommentKey();
        // Messages that do not ask for a score fail at once with code 1.
        if (!message.isNeedToScore()) {
            callBack.onError(1, "do not need score");
            return;
        }

        // Both the robot agent id and the comment key come from the message; either one missing
        // fails at once.
        if (robotAgentId == null || key == null) {
            callBack.onError(1, "No robot info");
            return;
        }

        // Server and tenant are read on the caller's thread and captured, so a tenant change after
        // this call does not affect the request.
        final String url = ChatClient.getInstance().kefuRestServer();
        final String tenantId = ChatClient.getInstance().tenantId();
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tenant and robot agent id go into the path as they are.
                    String completeUrl = url + "/v1/webimplugin/tenants/" + tenantId + "/robot-agents/" + robotAgentId + "/satisfaction-comment/tags";
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.get(completeUrl);
                    requestBuilder.header("Content-Type", "application/json");
                    HttpResponse response = requestBuilder.execute();

                    if (response == null) {
                        if (callBack != null) {
                            callBack.onError(1, "response is null");
                        }
                        return;
                    }

                    int code = response.getStatusCode();
                    EMLog.d(TAG, "dgetRobotQualityTags code:" + code);
                    if (code >= 200 && code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String resp = buffer.toString();
                        JSONObject respJson = new JSONObject(resp);
                        // getJSONArray throws if "entities" is missing, and that exception reaches
                        // the outer catch.
                        JSONArray array = respJson.getJSONArray("entities");
                        List<String> tags = new ArrayList<String>();
                        if(array != null) {
                            // Only entries with a "name" key are kept: [{"name":"slow"},{"id":3}]
                            // gives ["slow"].
                            for (int a=0;a<array.length();a++) {
                                JSONObject obj = array.getJSONObject(a);
                                if(obj.has("name")) {
                                    tags.add(obj.getString("name"));
                                }
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess(tags);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onError(1, "fetch tags fail");
                        }
                    }
                } catch (Exception e) {
                    // This catch calls callBack without a null check, which matches the
                    // caller-thread precondition above.
                    callBack.onError(1, e.getMessage());
                }
            }
        });
    }

    /**
     * Posts a robot satisfaction rating for a message. The same caller-thread checks as
     * getRobotQualityTags apply, and callBack must not be null.
     */
    public static void postRobotQuality(com.hyphenate.chat.Message message, final boolean isFinished, final List<String> tags, final EMCallBack callBack) {

        final String robotAgentId= message.robotAgentId();
        final String key = message.satisfacionCommentKey();
        if (!message.isNeedToScore()) {
            callBack.onError(1, "do not need score");
            return;
        }

        if (robotAgentId == null || key == null) {
            callBack.onError(1, "No robot info");
            return;
        }

        // Server and tenant are captured at call time for use on the pool thread.
        final String url = ChatClient.getInstance().kefuRestServer();
        final String tenantId = ChatClient.getInstance().tenantId();

        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String completeUrl = url + "/v1/webimplugin/tenants/" + tenantId + "/robot-agents/" + robotAgentId + "/satisfaction-comment";
                    // The rating is encoded as 1 for solved and 2 for not solved.
                    int isSolved = isFinished ? 1 : 2;
                    String tagString = "";
                    // Tags are joined with commas: ["slow", "wrong"] gives "slow,wrong"; null or
                    // empty tags leave the string empty.
                    if (tags != null && tags.size() > 0) {
                        tagString = TextUtils.join(",", tags);
                    }
                    HttpClient hc = new HttpClient(EMClient.getInstance().getContext());
                    hc.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    hc.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = hc.post(completeUrl);
                    requestBuilder.header("Content-Type", "application/json");

                    JSONObject obj = new JSONObject();
                    // reasonTag is sent only when at least one tag was given.
                    if(!tagString.isEmpty()) {
                        obj.put("reasonTag", tagString);
                    }

                    // The type goes as the string "1" or "2", not as a JSON number; the comment
                    // key from the message ties the rating to that answer.
                    obj.put("type", Integer.toString(isSolved));
                    obj.put("satisfactionCommentKey", key);
                    String content = obj.toString();
                    requestBuilder.content(content.getBytes(), "application/json");
                    HttpResponse response = requestBuilder.execute();

                    // A null response is reported as code 1 with "response is null".
                    if (response == null) {
                        if (callBack != null) {
                            callBack.onError(1, "response is null");
                        }
                        return;
                    }

                    int code = response.getStatusCode();
                    EMLog.d(TAG, "postRobotQuality code:" + code);
                    if (code >= 200 && code < 300) {
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String resp = buffer.toString();
                        try {
                            JSONObject respJSON = new JSONObject(resp);
                            if (respJSON.has("status")) {
                                // Here "OK" must match exactly, case included, unlike the
                                // message-send paths, which ignore case.
                                if (respJSON.getString("status").equals("OK")) {
                                    if (callBack != null) {
                                        callBack.onSuccess();
                                    }
                                } else {
                                    // Any other status reads "errorCode"; the known code is mapped
                                    // to a fixed message, and anything else passes the raw reply
                                    // on.
                                    if (respJSON.getString("errorCode").equals("KEFU_ROBOT_INTEGRATION_0207")) {
                                        if (callBack != null) {
                                            callBack.onError(1, "satisfaction comment already comment");
                                        }
                                    } else {
                                        if (callBack != null) {
                                            callBack.onError(1, resp);
                                        }
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError(1, resp);
                                }
                            }
                        }catch (Exception e) {
                            // JSON errors in a 2xx reply are logged and reported as code 1.
                            EMLog.d(TAG, e.getMessage());
                            if (callBack != null) {
                                callBack.onError(1, resp);
                            }
                        }
                    } else {
                        // On a non-2xx status the reply body is read and passed on as the error
                        // message, with code 1.
                        StringBuffer buffer = new StringBuffer();
                        response.read(buffer);
                        String resp = buffer.toString();
                        if (callBack != null) {
                            callBack.onError(1, resp);
                        }
                    }
                } catch (Exception e) {
                    // Network or request errors outside the inner try are reported as code 1 with
                    // the exception message.
                    callBack.onError(1, e.getMessage());
                }
            }
        });
    }
}
