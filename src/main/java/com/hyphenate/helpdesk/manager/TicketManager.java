/*
 * Wraps the helpdesk REST endpoints for leave messages (tickets), their comments and the agent
 * work status behind asynchronous calls that each report through a ValueCallBack. Every request
 * method submits one task to the shared thread pool; the task checks login and tenant, builds the
 * URL from ChatClient session values, sends the request with the IM access token, and hands the
 * raw response text to onSuccess only on HTTP 200. Every other outcome goes to onError with code
 * 1. Callbacks therefore always run on a pool thread, never on the caller's thread. The
 * work-status lookup chains two of these requests: the channel list first, then the status for the
 * matching channel.
 */
package com.hyphenate.helpdesk.manager;

import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.httpclient.HttpClient;
import com.hyphenate.helpdesk.httpclient.HttpRequestBuilder;
import com.hyphenate.helpdesk.httpclient.HttpResponse;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketManager {
    /**
     * Cached pool: each submitted request gets an idle pooled thread or a new one, so calls never
     * block the caller and several requests can be in flight at once with no ordering between
     * their callbacks.
     */
    private ExecutorService requestService = Executors.newCachedThreadPool();
    /**
     * Created lazily by getInstance and shared afterwards, so every caller that goes through
     * getInstance submits to the same pool.
     */
    private static TicketManager instance;

    /**
     * Synchronized so that two threads calling this for the first time at once still get one
     * shared instance.
     */
    public static synchronized TicketManager getInstance(){
        if(instance==null){
            instance=new TicketManager();
        }
        return instance;
    }

    @Deprecated
    public void createComment(final String projectId,final String ticketId,final String customerId,final String commentContent,final ValueCallBack<String> callback){
       // Arguments are passed by position, so projectId becomes the skill group id and customerId
       // becomes the IM service number in the comment URL.
       createLeaveMsgComment(projectId,ticketId,customerId,commentContent,callback);
    }

    @Deprecated
    public void createLeaveMessage(final String postContent,final String skillGroupId,final String imServiceNumber,final ValueCallBack<String> callback){
        // Same argument order as createLeaveMsg, so this only forwards the call.
        createLeaveMsg(postContent,skillGroupId,imServiceNumber,callback);
    }

    public void createLeaveMsg(final String postContent,final String skillGroupId,final String imServiceNumber,final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                // Login and tenant are checked when the task runs on the pool thread, not when the
                // method is called, so a logout in between still yields "no login".
                if (!ChatClient.getInstance().isLoggedInBefore()) {
                    if (callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                // isEmpty treats both null and "" as missing, so no request is ever sent with an
                // empty tenant segment in the path.
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                // Read at run time, so the app key and user name belong to whatever session is
                // current when the task executes.
                String appKey = ChatClient.getInstance().appKey();
                String targetUser = ChatClient.getInstance().currentUserName();
                try {
                    // Only the app key goes through URLEncoder. App keys have the orgName#appName
                    // form that getWorkStatus compares against, and an unencoded '#' would end the
                    // query string at that point. The skill group id becomes the project path
                    // segment.
                    String url = ChatClient.getInstance().kefuRestServer() + "/tenants/" + tenantId + "/projects/"+skillGroupId+"/tickets" + "?easemob-appkey="
                            + URLEncoder.encode(appKey,"UTF-8") + "&easemob-target-username="+ imServiceNumber + "&easemob-username=" + targetUser;
                    // A new client is built for every request from the EMClient context; no
                    // connection object is kept between calls.
                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).post(url);

                    // The token is read per request, so a refreshed token takes effect on the next
                    // call without rebuilding anything.
                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    // A null postContent still sends the POST, just without a body; a non-null
                    // body is sent as the string's bytes.
                    if(postContent != null) {
                        builder.content(postContent.getBytes(),"application/json");
                    }

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    // Only exactly 200 counts as success; any other status, including other 2xx
                    // codes, is reported as text, e.g. 201 becomes onError(1, "statusCode:201").
                    if(statusCode == 200) {
                        StringBuffer ret = new StringBuffer();

                        // The whole response body is read into the buffer and passed on unparsed;
                        // callers must parse the JSON themselves.
                        response.read(ret);

                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }
                    } else {
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Note the parameter order: ticketId comes second and the body last, unlike createLeaveMsg,
     * where the body comes first. The comment is posted under /tickets/{ticketId}/comments of the
     * given skill group.
     */
    public void createLeaveMsgComment(final String skillGroupId,final String ticketId,final String imServiceNumber,final String postContent,final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if(!ChatClient.getInstance().isLoggedInBefore()) {
                    if(callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                String appKey = ChatClient.getInstance().appKey();
                String targetUser = ChatClient.getInstance().currentUserName();
                try {
                    // Same query parameters as ticket creation; only the path adds the ticket id
                    // and the comments collection.
                    String url = ChatClient.getInstance().kefuRestServer() + "/tenants/" + tenantId + "/projects/"+skillGroupId+"/tickets/"+ticketId+"/comments" + "?easemob-appkey="
                            + URLEncoder.encode(appKey,"UTF-8") + "&easemob-target-username="+ imServiceNumber + "&easemob-username=" + targetUser;

                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).post(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    // Body handling mirrors createLeaveMsg: a null postContent sends a bodiless
                    // POST.
                    if(postContent != null) {
                        builder.content(postContent.getBytes(),"application/json");
                    }

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200) {
                        StringBuffer ret = new StringBuffer();

                        response.read(ret);

                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }
                    } else {
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Package-private step used by getWorkStatus(String). It fetches the tenant's target channels
     * and passes the raw JSON array text to the callback, so the caller does the matching.
     */
    void getChannelsId(final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if(!ChatClient.getInstance().isLoggedInBefore()) {
                    if(callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                try {
                    // Needs only the tenant id, so app key and user name are never read here.
                    String url = ChatClient.getInstance().kefuRestServer() + "/v1/webimplugin/targetChannels" + "?tenantId="
                            + tenantId;
                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    // Success again means status 200 exactly; the body is expected to be a JSON
                    // array, but it is not parsed here.
                    if(statusCode == 200){
                        StringBuffer ret = new StringBuffer();
                        response.read(ret);
                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }

                    }else{
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });

    }

    @Deprecated
    public void getComments(String skillGroupId, String ticketId, String imServiceNumber, ValueCallBack<String> callback){
       // Defaults to the first page (page 0) with up to 100 comments.
       getComments(skillGroupId,ticketId,imServiceNumber,callback,0,100);
    }

    @Deprecated
    public void getComments(final String skillGroupId, final String ticketId,final String imServiceNumber, final ValueCallBack<String> callback, final int page, final int size){
        // Pure delegation; the callback stays in fourth position, before page and size, unlike
        // getLeaveMsgs, where it comes last.
        getLeaveMsgComments(skillGroupId,ticketId,imServiceNumber,callback,page,size);
    }

    /**
     * Lists a ticket's comments page by page; page and size are copied into the query without
     * checks, so their range and base are whatever the server accepts.
     */
    public void getLeaveMsgComments(final String skillGroupId, final String ticketId,final String imServiceNumber, final ValueCallBack<String> callback, final int page, final int size){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if(!ChatClient.getInstance().isLoggedInBefore()) {
                    if(callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                String appKey = ChatClient.getInstance().appKey();
                String targetUser = ChatClient.getInstance().currentUserName();
                try {
                    // sort=createdAt,desc asks for newest comments first, so page 0 holds the most
                    // recent ones; e.g. page=1 and size=20 requests the second block of 20.
                    String url = ChatClient.getInstance().kefuRestServer() + "/tenants/" + tenantId + "/projects/"+skillGroupId+"/tickets/"+ticketId+"/comments"
                            + "?page=" + page + "&size=" + size + "&sort=createdAt,desc" + "&easemob-appkey="
                            + URLEncoder.encode(appKey,"UTF-8") + "&easemob-target-username="+ imServiceNumber + "&easemob-username=" + targetUser;

                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200) {
                        StringBuffer ret = new StringBuffer();

                        response.read(ret);

                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }
                    } else {
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Parameter order here is skillGroupId, imServiceNumber, ticketId, which differs from the
     * comment methods where ticketId precedes imServiceNumber. Swapping them silently requests the
     * wrong URL.
     */
    public void getLeaveMsgDetail(final String skillGroupId, final String imServiceNumber, final String ticketId, final ValueCallBack<String> callback) {
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if(!ChatClient.getInstance().isLoggedInBefore()) {
                    if(callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                String appKey = ChatClient.getInstance().appKey();
                String targetUser = ChatClient.getInstance().currentUserName();

                try {
                    // A GET on the single ticket resource; the response text is passed through
                    // unchanged.
                    String url = ChatClient.getInstance().kefuRestServer() + "/tenants/" + tenantId + "/projects/"+skillGroupId+"/tickets/"
                            + ticketId + "?easemob-appkey="
                            + URLEncoder.encode(appKey,"UTF-8") + "&easemob-target-username="+ imServiceNumber + "&easemob-username=" + targetUser;

                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200) {
                        StringBuffer ret = new StringBuffer();

                        response.read(ret);

                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }
                    } else {
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Lists tickets for a skill group. customerId is sent as easemob-target-username, the same
     * query slot the other methods fill with the IM service number.
     */
    public void getLeaveMsgs(final String skillGroupId,final String customerId, final int page, final int pageSize, final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if(!ChatClient.getInstance().isLoggedInBefore()) {
                    if(callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if(TextUtils.isEmpty(tenantId)) {
                    if(callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                String appKey = ChatClient.getInstance().appKey();
                String targetUser = ChatClient.getInstance().currentUserName();
                try {
                    // page and size follow the identity parameters here, whereas the comments
                    // listing puts them first; parameter order in the query is not significant to
                    // the URL's meaning, but both lists are appended verbatim.
                    String url = ChatClient.getInstance().kefuRestServer() + "/tenants/" + tenantId + "/projects/"+skillGroupId+"/tickets" + "?easemob-appkey="
                            + URLEncoder.encode(appKey,"UTF-8") +
                            "&easemob-target-username="+ customerId +
                            "&easemob-username=" + targetUser+"&page="+page+"&size="+pageSize;
                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200) {
                        StringBuffer ret = new StringBuffer();

                        response.read(ret);

                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }
                    } else {
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }

    @Deprecated
    public void getTickets(final String skillGroupId,final String customerId, final int page, final int pageSize, final ValueCallBack<String> callback){
        // Same argument order as getLeaveMsgs, so only the name differs.
        getLeaveMsgs(skillGroupId,customerId,page,pageSize,callback);
    }

    /**
     * Tenant-wide status request with no channel selection; getWorkStatus(String) instead resolves
     * a channel first and asks for that channel's status.
     */
    @Deprecated
    public void getWorkStatus(final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if (!ChatClient.getInstance().isLoggedInBefore()) {
                    if (callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if (TextUtils.isEmpty(tenantId)) {
                    if (callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                try {
                    // Like getChannelsId, it sends only the tenant id and returns the raw body on
                    // 200.
                    String url = ChatClient.getInstance().kefuRestServer() + "/v1/webimplugin/showMessage" + "?tenantId="
                            + tenantId;
                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200){
                        StringBuffer ret = new StringBuffer();
                        response.read(ret);
                        if(callback != null) {
                            callback.onSuccess(ret.toString());
                        }

                    }else{
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Two chained requests: getChannelsId runs first, and its success handler, already on a pool
     * thread, selects a channel and submits getWorkStatusByChannelId. Errors from the first step
     * are forwarded with their original code and message.
     */
    public void getWorkStatus(final String customer_account,final ValueCallBack<String> callback){
            getChannelsId(new ValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {

                    // Read inside the handler, so the app key compared is the one current when the
                    // channel list arrives.
                    String appKey = ChatClient.getInstance().appKey();

                    try {
                        // A body that is not a JSON array throws JSONException and is reported
                        // through the catch below.
                        JSONArray jsonArray = new JSONArray(value);
                        for(int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getString throws if any of the four keys is missing, so one
                            // malformed entry fails the whole lookup instead of being skipped.
                            String channelId = jsonObject.getString("channelId");
                            String imServiceNumber = jsonObject.getString("imServiceNumber");
                            String orgName = jsonObject.getString("orgName");
                            String appName = jsonObject.getString("appName");
                            // Rebuilds an app key from the channel entry for comparison, e.g.
                            // orgName "org1" and appName "app1" give "org1#app1", which must equal
                            // ChatClient's appKey exactly.
                            String appKeyFromChennel = orgName+"#"+appName;
                            // Both the service number and the app key must match; the first
                            // matching entry wins and later entries are not examined.
                            if(imServiceNumber.equals(customer_account)&&appKeyFromChennel.equals(appKey)){
                                getWorkStatusByChannelId(channelId,callback);
                                // Returning here is what stops the "customer_account is not
                                // correct" error below from also firing; the status result arrives
                                // later from the second request.
                                return;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(callback != null) {
                            callback.onError(1, e.getMessage());
                            // Returns after reporting the parse error so the caller does not also
                            // get the no-match error.
                            return;
                        }
                    }
                    // Reached when the array is empty or no entry matched both values, e.g. "[]"
                    // ends here.
                    if(callback != null) {
                        callback.onError(1, "customer_account is not correct");
                        return;
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback!=null){
                        // Passes the first request's error through unchanged, so "no login" or
                        // "statusCode:NNN" from getChannelsId reaches the caller as is.
                        callback.onError(errorCode,errorMsg);
                    }
                }
            });

    }

    /**
     * Package-private second step of getWorkStatus(String); unlike the other requests, it parses
     * the body and returns only one field.
     */
    void getWorkStatusByChannelId(final String channelId,final ValueCallBack<String> callback){
        requestService.submit(new Runnable() {
            @Override
            public void run() {
                if (!ChatClient.getInstance().isLoggedInBefore()) {
                    if (callback != null) {
                        callback.onError(1, "no login");
                    }
                    return;
                }

                String tenantId = ChatClient.getInstance().tenantId();
                if (TextUtils.isEmpty(tenantId)) {
                    if (callback != null) {
                        callback.onError(1, "tenantId is null");
                    }
                    return;
                }

                try {
                    // channelType and originType are fixed values; only channelId and tenantId
                    // vary per call.
                    String url = ChatClient.getInstance().kefuRestServer() + "/v1/webimplugin/tenants/show-message" + "?channelType=easemob&originType=app&channelId="
                            + channelId+"&tenantId="+
                            tenantId;
                    HttpRequestBuilder builder = new HttpClient(EMClient.getInstance().getContext()).get(url);

                    builder.header("Authorization", "Easemob IM " + ChatClient.getInstance().accessToken());
                    builder.header("Content-Type", "application/json");

                    HttpResponse response = builder.execute();
                    int statusCode = response.getStatusCode();
                    if(statusCode == 200){
                        StringBuffer ret = new StringBuffer();
                        response.read(ret);
                        // The 200 body must be a JSON object; text that does not parse throws and
                        // is turned into onError by the catch below.
                        JSONObject jsonObject = new JSONObject(ret.toString());
                        if(callback != null) {
                            // Passes only the "entity" value as a string; if "entity" is absent,
                            // getString throws JSONException, which the catch also reports as
                            // onError.
                            callback.onSuccess(jsonObject.getString("entity"));
                        }

                    }else{
                        if(callback != null) {
                            callback.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    // Catches parse errors as well as network failures, so a 200 with an
                    // unexpected body still produces exactly one onError.
                    e.printStackTrace();
                    if(callback != null) {
                        callback.onError(1, e.getMessage());
                    }
                }
            }
        });
    }
}
