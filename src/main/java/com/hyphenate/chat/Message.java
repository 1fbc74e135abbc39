/*
 * Models one chat message: a type, a direction, two ids, a timestamp, sender and receiver, a body
 * and a table of extension attributes. Static factories build outgoing messages through
 * createSendMessage, which sets the sender, the direction and a random UUID id, and then attach a
 * typed body and a receiver; the file-based factories return null when the file is missing.
 * Extension attributes hold plain values or JSON, typed getters convert them or throw, and the
 * helpdesk accessors walk nested JSON under the "weichat" key and turn any lookup failure into a
 * default. writeToParcel and the private Parcel constructor must keep one field order, and
 * compareTo orders messages by time.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.CompositeContent;
import com.hyphenate.helpdesk.model.Content;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.ToCustomServiceInfo;
import com.hyphenate.helpdesk.model.TransferGuideMenuInfo;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Parcelable, Cloneable, Comparable{
    private static final String TAG = "Message";

    Type type ;
    private Direct direct ;

    private String msgId ;
    private String imMsgId ;
    /**
     * Every new or unparcelled message starts as CREATE; the parcel does not carry status, so a
     * copy rebuilt from a Parcel is CREATE again.
     */
    Status status = Status.CREATE ;
    /**
     * Milliseconds since the epoch, set to the creation moment by the Type constructor; compareTo
     * treats 0 as unknown.
     */
    long msgTime ;

    String from ;
    String to ;
    boolean isAcked = false ;
    boolean isDelivered = false ;
    boolean isListened ;

    /**
     * Transient and never written to the parcel, so a copy rebuilt from a Parcel starts again at
     * 0.
     */
    private transient int progress = 0;
    EMMessageBody body ;
    /**
     * A Hashtable, so neither attribute names nor values may be null; ext() hands out this same
     * table rather than a copy.
     */
    Hashtable<String, Object> attributes = new Hashtable<>();
    /**
     * Transient and not parcelled, so an unmarshalled copy always reads false.
     */
    private transient boolean unread = false;
    private int error = 0;
    private boolean kefuReceived;
    Callback messageStatusCallBack ;

    /**
     * Reads fields in exactly the order writeToParcel writes them: type name, direction name,
     * msgId, imMsgId, time, from, to, body, then three attribute blocks. A change on one side must
     * be mirrored on the other, or every later read is shifted.
     */
    private Message(Parcel in) {
        type = Type.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        msgId = in.readString();
        imMsgId = in.readString();
        msgTime = in.readLong();
        from = in.readString();
        to = in.readString();
        body = in.readParcelable(Message.class.getClassLoader());
        attributes = new Hashtable<>();
        // First block: a count, then that many name and string pairs, each string parsed back into
        // a JSONObject.
        int jsonObjectSize = in.readInt();
        for (int i = 0; i < jsonObjectSize; i++) {
            String key = in.readString();
            JSONObject value = null;
            try {
                value = new JSONObject(in.readString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            attributes.put(key, value);
        }
        // Second block has the same layout, with each string parsed back into a JSONArray.
        int jsonArraySize = in.readInt();
        for (int i = 0; i < jsonArraySize; i++) {
            String key = in.readString();
            JSONArray value = null;
            try {
                value = new JSONArray(in.readString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            attributes.put(key, value);
        }

        // The remaining plain values were written with writeMap; they are read into a local table
        // and merged, so the JSON entries read above are kept.
        final Hashtable<String, Object> attributes = new Hashtable<>();
        in.readMap(attributes, null);

        this.attributes.putAll(attributes);
    }

    /**
     * Every factory goes through here, so msgTime is the construction moment; id, direction and
     * parties are left to the caller.
     */
    Message(Type type) {
        this.type = type ;
        msgTime = System.currentTimeMillis();
    }

    /**
     * Create message based on zhe type of message
     *
     * @param type     message type，can be TXT, IMAGE, VIDEO，LOCATION，VOICE，FILE，CMD now.
     * @return
     */
    public static Message createReceiveMessage(Type type) {
        // An incoming message gets the current user as receiver but no id; a caller must setMsgId,
        // which also seeds imMsgId.
        Message message = new Message(type);
        message.direct = Direct.RECEIVE;
        message.to = ChatClient.getInstance().currentUserName();
        return message;
    }

    /**
     * Create message based on zhe type of message
     *
     * @param type        message type，can be TXT, IMAGE, VIDEO，LOCATION，VOICE，FILE，CMD
     * @return
     */
    public static Message createSendMessage(Type type) {
        // setMsgId also copies the new UUID into imMsgId, because imMsgId is still null on a fresh
        // message.
        Message message = new Message(type);
        message.direct = Direct.SEND;
        message.from = ChatClient.getInstance().currentUserName() ;
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * create file send message
     *
     * @param filePath file path
     * @param to               receiver
     * @return
     */
    public static Message createFileSendMessage(String filePath, String to) {
        File file = new File(filePath);
        // Callers must check for null: a missing file yields no message, only a log entry.
        if(!file.exists()) {
            EMLog.e(TAG, "file does not exist");
            return null;
        }
        Message message = createSendMessage(Type.FILE);
        EMFileMessageBody body = new EMNormalFileMessageBody(file);
        message.setBody(body);
        message.setTo(to);
        return message;
    }

    /**
     * create location send message
     *
     * @param latitude   latitude
     * @param longitude longitude
     * @param locationAddress   location
     * @param to                receiver
     * @return
     */
    public static Message createLocationSendMessage(double latitude, double longitude, String locationAddress, String to) {
        Message message = createSendMessage(Type.LOCATION);
        EMLocationMessageBody body = new EMLocationMessageBody(locationAddress, latitude, longitude);
        message.setBody(body);
        message.setTo(to);
        return message;
    }


    /**
     * create message to custom service
     * @param to
     * @param toCustomServiceInfo
     * @return
     */
    public static Message createTranferToKefuMessage(String to, ToCustomServiceInfo toCustomServiceInfo){
        // A CMD message with the action "TransferToKf"; the routing details travel as attributes
        // that addContent(CompositeContent) copies from toCustomServiceInfo.
        Message message = createSendMessage(Type.CMD);
        message.setTo(to);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("TransferToKf");
        message.setBody(cmdBody);
        message.addContent(toCustomServiceInfo);
        return message;
    }

    /**
     * create a txt send message
     *
     * @param content the txt content
     * @param to              receiver
     * @return
     */
    public static Message createTxtSendMessage(String content, String to) {
        Message message = createSendMessage(Type.TXT);
        // TextUtils.isEmpty is true for both null and "", so either yields an empty text body
        // rather than a null one.
        EMMessageBody body = TextUtils.isEmpty(content) ? new EMTextMessageBody("") : new EMTextMessageBody(content);
        message.setBody(body);
        message.setTo(to);
        return message;
    }

    /**
     * create a video invite send message
     *
     * @param content the txt content shown to custom service
     * @param to              receiver
     * @return
     */
    public static Message createVideoInviteSendMessage(String content, String to) {
        // A text message whose body is the content, plus a msgtype.liveStreamInvitation object and
        // a "type" attribute that mark it as a video invitation.
        Message message = createSendMessage(Type.TXT);
        EMMessageBody body = TextUtils.isEmpty(content) ? new EMTextMessageBody("") : new EMTextMessageBody(content);
        message.setBody(body);
        message.setTo(to);
        JSONObject msgTypeAttr = new JSONObject();
        try {
            JSONObject liveStreamInvitation = new JSONObject() ;
            liveStreamInvitation.put("msg", content);
            // The app key is split on '#': the first segment becomes orgName and the second
            // appName, so "org#app" gives "org" and "app".
            String[] appKeys = ChatClient.getInstance().appKey().split("#");
            liveStreamInvitation.put("orgName", appKeys[0]);
            liveStreamInvitation.put("appName", appKeys[1]);
            liveStreamInvitation.put("userName", ChatClient.getInstance().currentUserName());
            liveStreamInvitation.put("resource", "mobile");
            liveStreamInvitation.put("isNewInvitation", true);
            msgTypeAttr.put("liveStreamInvitation", liveStreamInvitation);
            // Both attributes are set inside the try, so a JSONException leaves the message
            // without them, yet it is still returned.
            message.setAttribute(KEY_MSGTYPE, msgTypeAttr);
            message.setAttribute("type", "rtcmedia/video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * create a emoji msg send message
     * @param emojiUrl
     * @param to
     * @return
     */
    public static Message createCustomEmojiSendMessage(String emojiUrl, String to) {
        Message message = createSendMessage(Type.TXT);
        // The body is always empty; the emoji is carried only by the msgtype.customMagicEmoji.url
        // attribute.
        EMMessageBody body = new EMTextMessageBody("");
        message.setBody(body);
        message.setTo(to);
        JSONObject msgTypeAttr = new JSONObject();
        try {
            JSONObject customEmojiAttr = new JSONObject() ;
            customEmojiAttr.put("url", emojiUrl);
            msgTypeAttr.put("customMagicEmoji", customEmojiAttr);
            message.setAttribute(KEY_MSGTYPE, msgTypeAttr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * create a image send message
     *
     *@param imagePath original image file path
     * @param compressionAllowed whether to send the original image
     * @param to                  receiver
     * @return
     */
    public static Message createImageSendMessage(String imagePath, boolean compressionAllowed, String to) {
        File file = new File(imagePath);
        if(!file.exists()) {
            EMLog.e(TAG, "image file does not exist");
            return null;
        }
        Message message = createSendMessage(Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(file);
        // The flag is handed unchanged to setSendOriginalImage.
        body.setSendOriginalImage(compressionAllowed);
        message.setBody(body);
        message.setTo(to);
        return message;
    }

    /**
     * create a voice send message
     *
     * @param filePath   voice file path
     * @param length         length of the voice
     * @param to                 receiver
     * @return
     */
    public static Message createVoiceSendMessage(String filePath, int length, String to) {
        // Null and empty paths are rejected before a File is built; the existence check follows.
        if(TextUtils.isEmpty(filePath)) {
            EMLog.e(TAG, "voice filePath is null or empty");
            return null;
        }
        File file = new File(filePath);
        if(!file.exists()) {
            EMLog.e(TAG, "voice file does not exists");
            return null;
        }
        Message message = createSendMessage(Type.VOICE);
        EMVoiceMessageBody body = new EMVoiceMessageBody(file, length);
        message.setBody(body);
        message.setTo(to);
        return message;
    }

    /**
     * create a video send message
     *
     * @param videoPath          the video file path
     * @param thumbnailPath thumbnail path
     * @param videoLength   length of the video
     * @param to                    receiver
     * @return
     */
    public static Message createVideoSendMessage(String videoPath, String thumbnailPath, int videoLength, String to) {
        File file = new File(videoPath);
        if(!file.exists()) {
            EMLog.e(TAG, "video file does not exist");
            return null;
        }
        Message message = createSendMessage(Type.VIDEO);
        // Passes the path strings along with the file size in bytes taken from file.length().
        EMVideoMessageBody body = new EMVideoMessageBody(videoPath, thumbnailPath, videoLength, file.length());
        message.setBody(body);
        message.setTo(to);
        return message;
    }

    /**
     * create a select queue ui send message
     *
     * @param item the send item
     * @param to the receiver
     * @return
     */
    public static Message createSendMessageForMenu(TransferGuideMenuInfo.Item item, String to) {
        // A null item yields null, so callers must check the result.
        if (item == null) {
            return null;
        }
        String queueId = item.getQueueId();
        String menuId = item.getMenuId();
        String queueType = item.getQueueType();
        String queueName = item.getQueueName();
        Message message;
        // Queue type "video" selects the video invitation and any other type a plain text message;
        // both use the item name as text.
        if (item.getQueueType().equals("video")) {
            message = Message.createVideoInviteSendMessage(item.getName(), to);
        } else {
            message = Message.createTxtSendMessage(item.getName(), to);
        }
        // Adds the menu id, queue id and queue type as content attributes before the mode is set
        // below.
        message.addContent(ContentFactory.createTransferGuideQueueInfo(null).setMenuId(menuId).setQueueId(queueId).setQueueType(queueType));

        try {
            // When msgtype holds a JSONObject, the getter returns that stored object, so this put
            // changes the message in place; with no msgtype attribute the thrown exception is
            // caught and no mode is recorded.
            message.getJSONObjectAttribute(KEY_MSGTYPE).put("mode", "transferManualGuide");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The queue name is optional; when present it is stored as weichat.queueName, replacing
        // any earlier weichat attribute as a whole.
        if(queueName == null || queueName.isEmpty()){
            EMLog.d(TAG, "no queueName");
        } else {
            JSONObject weichat = new JSONObject();
            try {
                weichat.put("queueName", queueName);
                message.setAttribute(KEY_WEICHAT, weichat);
            } catch (Exception e) {
                EMLog.d(TAG, e.getMessage());
            }
        }
        return message;
    }
    // reserve json object key
    public static final String KEY_MSGTYPE = "msgtype";
    /**
     * Keys read inside the weichat object: agent.userId gives the robot agent id, and extRobot
     * holds the comment invitation flags and the comment info.
     */
    public static final String KEY_AGENT = "agent";
    public static final String KEY_USERID = "userId";
    public static final String KEY_EXTROBOT = "extRobot";
    public static final String KEY_WEICHAT = "weichat";
    public static final String KEY_INVITE_COMMENT = "invite_comment";
    public static final String KEY_COMMENT_INVITATION = "satisfactionCommentInvitation";
    public static final String KEY_COMMENT_INFO = "satisfactionCommentInfo";

    /**
     * Parcelable factory; createFromParcel delegates to the private constructor, which must mirror
     * writeToParcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public EMMessageBody body() {
        return body;
    }

    @Deprecated
    public EMMessageBody getBody() {
        return body();
    }

    /**
     * add a message body to the message
     *
     * @param body the message body：TextBody, VoiceBody，ImageBody,etc.
     */
    public void addBody(EMMessageBody body) {
        // Same as setBody: it replaces any earlier body rather than adding a second one.
        setBody(body);
    }

    /**
     * add each content of a composite content to the message
     *
     * @param compositeContent the composite content
     */
    public synchronized void addContent(CompositeContent compositeContent) {
        Collection<Content> contents = compositeContent.getContents();
        // A null or empty collection leaves the message unchanged; otherwise children are added
        // one by one, so children sharing a parent name collect in one container.
        if (contents != null && contents.size() > 0) {
            for (Content content : contents) {
                addContent(content);
            }
        }
    }

    /**
     * put a content into the attribute named by its parent name
     *
     * @param content the content
     */
    public synchronized void addContent(Content content) {
        if (content == null) {
            return;
        }
        // Starts from the container MessageHelper returns for the parent name, or a new object
        // when it returns null, so entries already written under that parent are kept.
        JSONObject container = MessageHelper.getContainerObject(this, content.getParentName());
        if (container == null) {
            container = new JSONObject();
        }
        try {
            // the string form takes precedence over the raw content
            if (content.getString() == null) {
                // A content with no name is never stored, whichever form it carries.
                if (content.getName() != null) {
                    Object value = content.getContent();
                    container.put(content.getName(), value);
                }
            } else if (content.getName() != null) {
                Object value = content.getString();
                container.put(content.getName(), value);
            }
            // With a null parent name setAttribute is never called, so a newly created container
            // is simply dropped.
            if (content.getParentName() != null) {
                setAttribute(content.getParentName(), container);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * message direction
     *
     * @return
     *        SEND, RECEIVE
     */
    public Direct direct() {
        return direct;
    }

    /**
     * error occurs when send message
     *
     * @return
     */
    public int error() {
        return error;
    }

    /**
     * extension field
     *
     * @return
     */
    public Map<String, Object> ext() {
        // The live attribute table: edits through it change this message and what writeToParcel
        // writes.
        return attributes;
    }

    /**
     * sender's username
     *
     * @return
     */
    public String from() {
        return from;
    }

    @Deprecated
    public String getFrom() {
        return from();
    }

    /**
     * Get message attribute
     * @param name
     * @return
     * @throws HyphenateException
     */
    public boolean getBooleanAttribute(String name) throws HyphenateException {
        // Accepts a Boolean or an Integer, where an integer counts as true only when positive: 1
        // gives true, 0 and -2 give false. Any other type, such as a Long or the String "true",
        // throws as not found.
        Boolean bool = null;
        if (attributes != null) {
            Object obj = attributes.get(name);
            if (obj instanceof Boolean) {
                bool = (Boolean) obj;
            } else if (obj instanceof Integer){
                bool = ((Integer)obj).intValue() > 0;
            }
        }
        if (bool == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }

        return bool.booleanValue();
    }

    /**
     * Wraps the throwing variant, so a missing name and an unsupported type both return
     * defaultVal.
     */
    public boolean getBooleanAttribute(String name, boolean defaultVal) {
        Boolean bool = null;
        try {
            bool = getBooleanAttribute(name);
        } catch(HyphenateException ex) {
        }

        if(bool == null) {
            return defaultVal;
        }
        return bool.booleanValue();
    }

    /**
     * get the error
     *
     * @return
     */
    @Deprecated
    public int getError(){
        return error();
    }

    String getIMMsgId() {
        return imMsgId;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    /**
     * An Integer is returned as is; a Long is narrowed only when it fits an int, so 42L gives 42
     * while 3000000000L throws. A missing value throws not found.
     */
    public int getIntAttribute(String name) throws HyphenateException{
        Object obj = null;
        if(attributes != null) {
            obj = attributes.get(name);
        }
        if(obj == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }else if(obj instanceof Integer) {
            return (int)obj;
        }else if(obj instanceof Long) {
            long result = (long) obj;
            if(result <= Integer.MAX_VALUE && result >= Integer.MIN_VALUE) {
                return (int) result;
            }
        }

        throw new HyphenateException("Value of attribute " + name + " to int fail");
    }

    /**
     * Same conversion rules as the throwing variant, but every failure returns defaultVal.
     */
    public int getIntAttribute(String name, int defaultVal) {
        Object obj = null;
        if(attributes != null) {
            obj = attributes.get(name);
        }

        if(obj == null) {
            return defaultVal;
        }else if(obj instanceof Integer) {
            return (int)obj;
        }else if(obj instanceof Long) {
            long result = (long) obj;
            if(result <= Integer.MAX_VALUE && result >= Integer.MIN_VALUE) {
                return (int) result;
            }
        }

        return defaultVal;
    }

    /**
     * A stored JSONArray is returned as is, and a String is parsed into a new array; a malformed
     * string or any other type throws a type error, and an absent name throws not found.
     */
    public JSONArray getJSONArrayAttribute(String name) throws HyphenateException{
        JSONArray obj = null ;
        if(attributes != null && attributes.containsKey(name)) {
            Object value = attributes.get(name);
            if (value instanceof JSONArray) {
                obj = (JSONArray)value;
            } else if (value instanceof String){
                try {
                    obj = new JSONArray((String)value);
                } catch (JSONException e) {
                }
            }
        }else {
            throw new HyphenateException("attribute " + name + " not found.");
        }
        if(obj == null) {
            throw new HyphenateException("attribute " + name + " does not JSONArray type");
        }
        return obj;
    }

    /**
     * A stored JSONObject is returned as the same instance, so edits to it persist; a String is
     * parsed into a new object, and edits to that copy are lost unless it is stored again with
     * setAttribute.
     */
    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException{
        JSONObject obj = null ;
        if(attributes != null && attributes.containsKey(name)) {
            Object value = attributes.get(name);
            if (value instanceof JSONObject) {
                obj = (JSONObject)value;
            } else if (value instanceof String){
                try {
                    obj = new JSONObject((String)value);
                } catch (JSONException e) {
                }
            }
        }else {
            throw new HyphenateException("attribute " + name + "  not found");
        }

        if(obj == null) {
            throw new HyphenateException("attribute " + name + " not JSONObject type");
        }
        return obj;
    }

    /**
     * get a message long attribute
     * get a message extension field,can be int,string ,boolean, jsonObject and jsonArray now.
     *
     * @param name the name of the attribute
     * @return long attribute
     * @throws HyphenateException
     */
    public long getLongAttribute(String name) throws HyphenateException {
        // Only Integer and Long are accepted, the Integer being widened; a Double or the String
        // "5" throws.
        Object obj = null;
        if (attributes != null) {
            obj = attributes.get(name);
        }

        if (obj == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }else if(obj instanceof Integer) {
            return ((Integer)obj).intValue();
        }else if(obj instanceof Long) {
            return ((Long)obj).longValue();
        }
        throw new HyphenateException("Value of attribute " + name + " to long fail");
    }

    /**
     * get a message long attribute
     * get a message extension field,can be int,string ,boolean, jsonObject and jsonArray now.
     *
     * @param name       the name of the attribute
     * @param defaultVal the default value
     * @return long attribute
     */
    public long getLongAttribute(String name, long defaultVal) {
        // Same rules as the throwing variant, but a missing or unsupported value returns
        // defaultVal.
        Object obj = null;
        if (attributes != null) {
            obj = attributes.get(name);
        }

        if (obj == null) {
            return defaultVal;
        }else if(obj instanceof Integer) {
            return ((Integer)obj).intValue();
        }else if(obj instanceof Long) {
            return ((Long)obj).longValue();
        }

        return defaultVal;

    }

    /**
     * get Marketing task ID
     *
     * @return marketing task ID or null
     */
    String getMarketingTaskId() {
        // Parses the string built by getMarketings; it is null when there is no marketing info,
        // and a parse failure is printed and gives null.
        String source = getMarketings();
        if (source != null) {
            try {
                return new JSONObject(source).getString("marketing_task_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get Marketings
     *
     * @return marketing json string or null
     */
    String getMarketings() {
        String marketingInfo = null;
        // Returns the weichat.marketing object as a string only when it contains
        // marketing_task_id; any failure along the path is swallowed and gives null.
        if (attributes != null && attributes.containsKey(KEY_WEICHAT)) {
            try {
                JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
                if (weichat != null) {
                    if (weichat.has("marketing")) {
                        JSONObject marketing = weichat.getJSONObject("marketing");
                        if (marketing != null && marketing.has("marketing_task_id")) {
                            marketingInfo = marketing.toString();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return marketingInfo;
    }

    @Deprecated
    public String getMsgId() {
        return messageId();
    }

    /**
     * get the message time
     *
     * @return
     */
    @Deprecated
    public long getMsgTime() {
        return messageTime();
    }

    /**
     * Get official account
     * @return
     */
    OfficialAccount getOfficialAccount() {
        // official_account_id is required, since getString throws when it is missing and the catch
        // turns that into null; name, type and img are optional.
        if (attributes != null && attributes.containsKey(KEY_WEICHAT)) {
            try {
                JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
                if (weichat != null) {
                    if (weichat.has("official_account")) {
                        JSONObject json = weichat.getJSONObject("official_account");
                        OfficialAccount output = new OfficialAccount();
                        output.setId(json.getString("official_account_id"));
                        if (json.has("name")) {
                            output.setName(json.getString("name"));
                        }
                        if (json.has("type")) {
                            output.setType(json.getString("type"));
                        }
                        if (json.has("img")) {
                            output.setImg(json.getString("img"));
                        }
                        return output;
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     *
     * @return - Progress (0-100)
     */
    @Deprecated
    public int getProgress() {
        return progress;
    }

    @Deprecated
    public Status getStatus() {
        return status();
    }

    /**
     * get a message String field or the the string of the JSONObject.
     *
     * @param name
     * @return attribute 属性值
     * @throws HyphenateException
     */
    public String getStringAttribute(String name) throws HyphenateException {
        // Strings are returned as is and JSON values in serialized form; numbers and booleans
        // throw as not String type.
        if (attributes == null || !attributes.containsKey(name)) {
            throw new HyphenateException("attribute " + name + " not found");
        }

        Object value = attributes.get(name);
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof JSONObject) {
            return ((JSONObject) value).toString();
        }else if (value instanceof JSONArray) {
            return ((JSONArray) value).toString();
        }

        throw new HyphenateException("attribute " + name + " not String type");
    }

    /**
     * get a message String field or the the string of the JSONObject.
     *
     * @param name
     * @param defaultVal default value
     * @return attribute value
     */
    public String getStringAttribute(String name, String defaultVal) {
        // Same conversions as the throwing variant, with defaultVal for a missing name or any
        // other type.
        if (attributes != null && attributes.containsKey(name)) {
            Object value = attributes.get(name);
            if (value instanceof String) {
                return (String) value;
            } else if (value instanceof JSONObject) {
                return ((JSONObject) value).toString();
            }else if (value instanceof JSONArray) {
                return ((JSONArray) value).toString();
            }
        }
        return defaultVal;
    }

    @Deprecated
    public String getTo() {
        return to();
    }

    /**
     * message type
     *
     * @return
     *        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
     */
    public Type getType() {
        return type;
    }


    /**
     * retrieve the other party's username: the receiver if the current user is the sender, otherwise the sender
     *
     * @return username
     */
    public String getUserName() {
        // Picks the other party: with current user "u1", a message from "u1" to "agent" gives
        // "agent", and one from "agent" gives "agent". A null sender returns from(), which is
        // null.
        return from() != null && from().equals(ChatClient.getInstance().currentUserName()) ? to() : from();
    }

    public boolean isCommentInvite() {
        // Reads weichat.extRobot.invite_comment; a missing level or any exception gives false.
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has(KEY_EXTROBOT)) {
                    JSONObject extRobot = weichat.getJSONObject(KEY_EXTROBOT);
                    if (extRobot != null) {
                        if (extRobot.has(KEY_INVITE_COMMENT)) {
                            return extRobot.getBoolean(KEY_INVITE_COMMENT);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isListened() {
        return isListened;
    }

    /**
     * is need show satisfaction comment
     * @return true or false
     */
    public boolean isNeedToScore() {
        // Reads weichat.extRobot.satisfactionCommentInvitation; every missing level and every
        // exception gives false.
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has(KEY_EXTROBOT)) {
                    JSONObject extRobot = weichat.getJSONObject(KEY_EXTROBOT);
                    if (extRobot != null) {
                        if (extRobot.has(KEY_COMMENT_INVITATION)) {
                            return extRobot.getBoolean(KEY_COMMENT_INVITATION);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Deprecated
    public boolean isNotificationMessage() {
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has("notification")) {
                    return weichat.getBoolean("notification");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    boolean isUnread() {
        return unread;
    }

    boolean kefuReceived() {
        return kefuReceived;
    }

    /**
     * get the listener
     *
     * @return the message status callback
     */
    public Callback messageStatusCallback() {
        return messageStatusCallBack;
    }

    public String messageId() {
        return msgId;
    }

    public long messageTime() {
        return msgTime;
    }

    /**
     * get robot username
     * @return
     */
    public String robotAgentId() {
        // Reads weichat.agent.userId, giving null when any level is missing.
        String robotUser = null;
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has(KEY_AGENT)) {
                    JSONObject agent = weichat.getJSONObject(KEY_AGENT);
                    if (agent != null) {
                        if (agent.has(KEY_USERID)) {
                            robotUser = agent.getString(KEY_USERID);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return robotUser;
    }

    /**
     * get the commentKey
     * @return
     */
    public String satisfacionCommentKey() {
        // Reads weichat.extRobot.satisfactionCommentInfo as a string, giving null when any level
        // is missing or on error.
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has(KEY_EXTROBOT)) {
                    JSONObject extRobot = weichat.getJSONObject(KEY_EXTROBOT);
                    if (extRobot != null) {
                        if (extRobot.has(KEY_COMMENT_INFO)) {
                            return extRobot.getString(KEY_COMMENT_INFO);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * set a string or JSONObject attributes
     * please use getIntAttribute,getBooleanAttribute.
     *
     * @param name
     * @param value can be int,string, boolean,jsonObject, jsonArray now.
     */
    public void setAttribute(String name, Object value) {
        // Recreates the table if it is null; an existing name is overwritten, and Hashtable throws
        // NullPointerException for a null name or value.
        if (attributes == null) {
            attributes = new Hashtable<>();
        }
        attributes.put(name, value);
    }

    /**
     * Set body
     * @param body
     */
    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public void setError(int error){
        this.error = error;
    }

    /**
     * Set from
     * @param from
     */
    public void setFrom(String from) {
        this.from = from;
    }

    void setIMMsgId(String imMsgId) {
        this.imMsgId = imMsgId;
    }

    /**
     * Set the satisfaction comment invitation flag in the existing extRobot attribute
     * @param needToScore
     */
    public void setIsNeedToScore(boolean needToScore) {
        // Changes only an existing extRobot and never creates weichat or extRobot. Storing weichat
        // again matters when it was held as a String, because the getter then returns a parsed
        // copy rather than the stored value.
        try {
            JSONObject weichat = getJSONObjectAttribute(KEY_WEICHAT);
            if (weichat != null) {
                if (weichat.has(KEY_EXTROBOT)) {
                    JSONObject extRobot = weichat.getJSONObject(KEY_EXTROBOT);
                    if (extRobot != null) {
                        extRobot.put(KEY_COMMENT_INVITATION, needToScore);
                        weichat.put(KEY_EXTROBOT, extRobot);
                        setAttribute(KEY_WEICHAT, weichat);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setKefuReceived(boolean received) {
        kefuReceived = received;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }


    /**
     * set the listener
     * @param messageStatusCallBack
     */
    public void setMessageStatusCallback(Callback messageStatusCallBack) {
        // Only stored here; the callback is neither parcelled nor invoked by this class.
        this.messageStatusCallBack = messageStatusCallBack;
    }

    /**
     * set the time
     * @param messageTime
     */
    public void setMessageTime(long messageTime) {
        this.msgTime = messageTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
        // imMsgId follows only the first id: setMsgId("a") then setMsgId("b") leaves msgId "b" and
        // imMsgId "a", unless setIMMsgId was called first.
        if (this.imMsgId == null) {
            this.imMsgId = msgId;
        }
    }

    @Deprecated
    public void setMsgTime(long time) {
        setMessageTime(time);
    }

    /**
     *
     * @param progress - Progress (0-100)
     */
    @Deprecated
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status status(){
        return status;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String to(){
        return to;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the body, the attribute table and the callback are
        // shared with the original.
        return super.clone();
    }


    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    @Override
    public int compareTo(Object another) {
        // A non-Message counts as equal, so it never moves in a sort.
        if (!(another instanceof Message)) {
            return 0;
        }

        // A zero time on either side counts as equal: times 0 and 500 give 0, while 100 and 500
        // give -1.
        if (this.msgTime == 0 || ((Message) another).messageTime() == 0){
            return 0;
        }

        if (this.msgTime > ((Message) another).messageTime()) {
            return 1;
        }else if (msgTime < ((Message) another).messageTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the sender, receiver and the body's string form are included; ids, type and
        // attributes are left out.
        sb.append("msg{from:").append(from).append(", to:").append(to).append(" body:").append(body);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the private constructor. Status, error, progress, the flags and
        // the callback are not written, so a copy rebuilt from a Parcel loses them.
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(msgId);
        dest.writeString(imMsgId);
        dest.writeLong(msgTime);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeParcelable(body, flags);

        // Attributes are split by kind because JSON values are not parcelable; they travel as
        // strings and are parsed back on read.
        List<Pair<String, JSONObject>> jsonObjects = new ArrayList<>();
        List<Pair<String, JSONArray>> jsonArrays = new ArrayList<>();
        Hashtable<String, Object> otherValues = new Hashtable<>();
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            } else if (entry.getValue() instanceof JSONObject) {
                jsonObjects.add(Pair.create(entry.getKey(), (JSONObject) entry.getValue()));
            } else if (entry.getValue() instanceof JSONArray) {
                jsonArrays.add(Pair.create(entry.getKey(), (JSONArray) entry.getValue()));
            } else {
                otherValues.put(entry.getKey(), entry.getValue());
            }
        }

        // Each JSON block is prefixed with its count so the reader knows how many name and value
        // pairs follow.
        dest.writeInt(jsonObjects.size());
        for (Pair<String, JSONObject> objectPair : jsonObjects) {
            dest.writeString(objectPair.first);
            dest.writeString(objectPair.second.toString());
        }

        dest.writeInt(jsonArrays.size());
        for (Pair<String, JSONArray> arrayPair : jsonArrays) {
            dest.writeString(arrayPair.first);
            dest.writeString(arrayPair.second.toString());
        }

        // Everything else goes through writeMap, which the reader restores with readMap, so these
        // values must be types a Parcel can write.
        dest.writeMap(otherValues);
    }
}
