/*
 * Shared SDK constants: integer-backed enums for error codes, notice codes and stream types,
 * string names for configuration keys, and integer signaling op codes. None of it holds state or
 * behaviour beyond the value each constant carries.
 */
package com.quaveren.mediamanager;

public class EMediaDefines {
    /**
     * Zero means success and every failure is negative, grouped by range. The -1xx codes cover
     * arguments, connection and publish or subscribe state. The -4xx codes give why a call ended,
     * and the -5xx codes close the list up to the limit error.
     */
    public enum EMediaErrorCode {
        EMEDIA_ERROR_NONE(0),
        EMEDIA_ERROR_UNKNOWN(-1),
        EMEDIA_ERROR_INVALID_ARG(-102),// parameter is invalid
        EMEDIA_ERROR_CANCEL(-106),// operation is cancelled

        EMEDIA_ERROR_NO_NET(-108), // no network connection
        EMEDIA_ERROR_NOT_CONNECTED(-109), // not connected to server
        EMEDIA_ERROR_CONN_TIMEOUT(-112), // connect to media server timeout
        EMEDIA_ERROR_JOIN_TIMEOUT(-113), // join conference request timeout

        EMEDIA_ERROR_ALREADY_JOIN(-122), // already join conference
        EMEDIA_ERROR_ALREADY_PUBLISH(-123), // already publish stream
        EMEDIA_ERROR_ALREADY_SUBSCRIBE(-124), // already subscribe stream

        EMEDIA_ERROR_NO_SESSION(-142),//no activity session
        EMEDIA_ERROR_NO_PUBLISH(-143),//no activity publish
        EMEDIA_ERROR_NO_SUBSCRIBE(-144),//no activity subscribe
        EMEDIA_ERROR_NO_STREAM(-145),//no exist stream

        EMEDIA_ERROR_REASON_HANGUP(-400),//hang up 挂断
        EMEDIA_ERROR_REASON_NORESPONSE(-401),//no response 无应答
        EMEDIA_ERROR_REASON_REJECT(-402),//reject 拒绝
        EMEDIA_ERROR_REASON_BUSY(-403),//busy 繁忙
        EMEDIA_ERROR_REASON_FAIL(-404),//failed 失败
        EMEDIA_ERROR_REASON_UNSUPPORTED(-405),//unsupported 不支持的
        EMEDIA_ERROR_REASON_OTHER_DEVICE(-410),//other device 其他设备
        EMEDIA_ERROR_REASON_DISMISS(-411),//dismiss 解散

        EMEDIA_ERROR_TICKET_INVALID(-500), // ticket is invalid
        EMEDIA_ERROR_TICKET_EXPIRED(-502), // ticket is expired

        EMEDIA_ERROR_SESSION_EXPIRED(-504), //session expired
        EMEDIA_ERROR_NONEXIST_CONFERENCE(-506), // conference is not exist
        EMEDIA_ERROR_UNSUPPORTED(-507), // operation is unsupported
        EMEDIA_ERROR_EXCEED_LIMIT(-522), //exceed limit

        EMEDIA_ERROR_MAX(-99999);

        /**
         * No lookup from an integer back to a constant is defined here, so matching a received
         * code means comparing errorcode across values().
         */
        public final int errorcode;

        /**
         * Enum constructors are implicitly private, so the set of codes is fixed to the constants
         * above.
         */
        EMediaErrorCode(int val) {
            this.errorcode = val;
        }
    }

    /**
     * Notices are positive, unlike errors. The 1xx codes report stream and message events, the 2xx
     * codes report device failures and missing remote media, and the 3xx codes report member
     * attribute changes.
     */
    public enum EMediaNoticeCode {
        EMEDIA_NOTICE_NONE(0),// none notice
        EMEDIA_NOTICE_STATS(100),// mediastats notice
        EMEDIA_NOTICE_DISCONN(120),//publish stream disconnect
        EMEDIA_NOTICE_RECONN(121),//publish stream reconnect
        EMEDIA_NOTICE_POOR_QUALITY(122),//receive poor network quality
        EMEDIA_NOTICE_PUBLISH_SETUP(123),//publish stream setup
        EMEDIA_NOTICE_SUBSCRIPTION_SETUP(124),//subscription setup
        EMEDIA_NOTICE_TAKE_CAMERA_PICTURE(125), // need take camera picture notice
        EMEDIA_NOTICE_CUSTOM_MSG(126), // custom message notice
        EMEDIA_NOTICE_CTRL_MSG(127), // control message notice
        EMEDIA_NOTICE_RESPONSE_MSG(128), // response message notice
        EMEDIA_NOTICE_UPDATE_PUB(129), // update publish notice
        EMEDIA_NOTICE_UNPUB(130), // unpublish notice
        EMEDIA_NOTICE_AUDIO_TALKERS(131), // audio talkers notice

        EMEDIA_NOTICE_P2P_PEER_EXIT(181), //p2p peer exit notice
        EMEDIA_NOTICE_OPEN_CAMERA_FAIL(201), // open camera failed
        EMEDIA_NOTICE_OPEN_MIC_FAIL(202), // open mic failed
        EMEDIA_NOTICE_TAKE_CAMERA_PICTURE_FAILED(203), //fail take camera picture notice
        EMEDIA_NOTICE_NO_REMOTE_AUDIO(204),   //  no remote audio data
        EMEDIA_NOTICE_NO_REMOTE_VIDEO(205),   //  no remote video data
        EMEDIA_NOTICE_ATTR_ADD(300),    // attr of join member add
        EMEDIA_NOTICE_ATTR_UPDATE(301),  // attr of join member update
        EMEDIA_NOTICE_ATTR_REMOVE(302);  //  attr of join member remove

        public final int noticeCode;

        EMediaNoticeCode(int val) {
            this.noticeCode = val;
        }

    }

    /**
     * val is the integer form of the stream type, numbered from 0 in declaration order.
     */
    public enum EMediaStreamType {
        // normal media stream
        EMSTREAM_TYPE_NORMAL(0),
        // desktop sharing stream
        EMSTREAM_TYPE_DESKTOP(1),
        // mix audio stream
        EMSTREAM_TYPE_AUDIOMIX(2);
        public final int val;

        EMediaStreamType(int val_) {
            this.val = val_;
        }
    }

    /**
     * Configuration key names. Field names and string values differ in places, e.g.
     * XCFG_NAME_RECV_XBEW holds "Recv-XEst-Enable", so code should use the constant rather than a
     * string built from the field name.
     */
    public static final String XCFG_NAME_DOC_DIR = "Doc-Dir";

    public static final String XCFG_NAME_AEC_ENABLE = "AEC-Enable";
    public static final String XCFG_NAME_AEC_TYPE = "AEC-Type";
    public static final String XCFG_NAME_AEC_PLAYOUT_DELAY = "AEC-Playout-Delay";
    public static final String XCFG_NAME_AEC_RECORD_DELAY = "AEC-Record-Delay";
    public static final String XCFG_NAME_AEC_AECM_MODE = "AEC-AECM-Mode";
    public static final String XCFG_NAME_AEC_AECM_SUPP_SHIFT = "AEC-AECM-Suppress-Shift";
    public static final String XCFG_NAME_RECV_XBEW = "Recv-XEst-Enable";
    public static final String XCFG_NAME_SEND_XBEW = "Send-XEst-Enable";
    public static final String XCFG_NAME_RECV_XBEW_DUMP = "Recv-XEst-Dump";
    public static final String XCFG_NAME_SEND_XBEW_DUMP = "Send-XEst-Dump";
    public static final String XCFG_NAME_PLAYING_FILE = "Playing-File";

    /**
     * Op codes are plain ints rather than an enum, so nothing prevents two constants from sharing
     * a value. The ones here are all distinct, which any switch over them depends on, so new codes
     * must stay distinct too.
     */
    public static final int XSIG_OP_PINGC = 100;
    public static final int XSIG_OP_INITC = 102;
    public static final int XSIG_OP_ACPTC = 104;
    public static final int XSIG_OP_TCKLC = 105;
    public static final int XSIG_OP_ANSC = 106;
    public static final int XSIG_OP_TERMC = 107;
    public static final int XSIG_ON_CLOSE = 204;
    public static final int XSIG_OP_SUBC = 205;
    public static final int XSIG_OP_USUBC = 206;
    /**
     * Declared out of numeric order: ENTER and EXIT are 200 and 201, below XSIG_ON_CLOSE at 204,
     * which is listed before them.
     */
    public static final int XSIG_OP_ENTER = 200;
    public static final int XSIG_OP_EXIT = 201;

    public static final int XSIG_OP_GETC = 1000;
    public static final int XSIG_OP_RSP = 1001;
    public static final int XSIG_OP_RCTRLC = 1002;
    public static final int XSIG_OP_CUSTOM = 1003;
    public static final int XSIG_OP_P2PC = 1004;
    public static final int XSIG_OP_STREAM = 400;

    public static final int XSIG_ON_ENTER = 300;
    public static final int XSIG_ON_EXIT = 301;
    public static final int XSIG_ON_PUB = 302;
    public static final int XSIG_ON_UNPUB = 303;
    public static final int XSIG_ON_MEMBERS = 304;
    /**
     * Carries the OP prefix but takes 305 inside the 30x block of ON values.
     */
    public static final int XSIG_OP_END = 305;

}
