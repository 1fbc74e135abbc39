/*
 * Plain data holders and reason codes for media sessions: an error pairing an EMediaErrorCode with
 * text, a completion callback that receives a result or that error, a subscription record and a
 * member record.
 */
package com.quaveren.mediamanager;

import com.quaveren.SurfaceViewRenderer;
import com.quaveren.sdk.RtcConnection;

public class EMediaEntities {
    /**
     * These reason codes are numbered apart from EMediaErrorCode: a rejection is 2 here but -402
     * there, so the two sets must not be mixed.
     */
    public static final int EMEDIA_REASON_NORMAL = 0; //正常
    public static final int EMEDIA_REASON_NORESPONSE = 1;//无应答
    public static final int EMEDIA_REASON_REJECT = 2;//拒绝
    public static final int EMEDIA_REASON_BUSY = 3;//繁忙
    public static final int EMEDIA_REASON_FAIL = 4;//失败
    public static final int EMEDIA_REASON_UNSUPPORTED = 5;//不支持的

    public static final int EMEDIA_REASON_OTHER_DEVICE = 100;//其他设备
    public static final int EMEDIA_REASON_DISMISS = 101;// 解散
    public static final int EMEDIA_REASON_DISCONN = 102; // 连接断开

    public static final int EMEDIA_REASON_MAX = 10000;//其他

    public static class EMediaError {
        public EMediaDefines.EMediaErrorCode code;
        public String errorDescription;

        /**
         * Builds a new instance on every call and stores both arguments as given, nulls included.
         */
        public static EMediaError newError(EMediaDefines.EMediaErrorCode code, String description) {
            EMediaError error = new EMediaError();
            error.errorDescription = description;
            error.code = code;
            return error;
        }
    }

    public interface EMediaIdBlockType {
        /**
         * Called once work finishes, with the result object and an error.
         */
        void onDone(Object retMsg, EMediaError error);
    }

    public static class EMediaStreamSubscription {
        public String subscribeId;
        public RtcConnection rtc;
        public SurfaceViewRenderer view;
    }

    public static class EMediaMember {
        public EMediaMember(String memberName, String memberId, String extension){
            this.memberName = memberName;
            this.memberId = memberId;
            this.extension = extension;
        }

        public String memberName;
        public String memberId;
        public String extension;
    }

}
