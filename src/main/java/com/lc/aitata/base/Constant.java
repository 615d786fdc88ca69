/*
 * Holds the app-wide constants: build flag, splash and buffer timings, password and username
 * length limits, Hyphenate message ext keys and chat types, account-state strings, network
 * settings, SharedPreferences keys, push types and conference attribute names. Most members are
 * compile-time finals that other classes such as MessageService and DispatchActivity read
 * directly. A few are mutable statics that act as process-wide shared state.
 */
package com.lc.aitata.base;

/**
 * 常量
 */
public class Constant {

    /*********************************本地设置************************************/

    /**
     * 调试模式，普通状态下设置为 true,打包时设置为 false
     */
    public static final Boolean ENVIRONMENT_IN_DEBUG=true;

    /*********************************数据设置************************************/

    /**
     * 引导页加载时间（毫秒）
     */
    public static final int DURATION_SPLASH = 1000;

    /**
     * 涉及到延迟逻辑等等的缓冲时间
     */
    public static final int DURATION_BUFFER = 100;

    /**
     * 微信AppId
     */
    public static final String Wx_Appid = "YOUR_WX_APP_ID";
    /**
     * 判定最短密码长度
     */
    public static final int LENGTH_MIN_PASSWORD = 6;

    /**
     * 判定最长密码长度
     */
    public static final int LENGTH_MAX_PASSWORD = 18;

    /**
     * 判定用户名长度
     */
    public static final int LENGTH_MAX_USERNAME = 11;

    /**
     * “首页”菜单每行item数量
     */
    public static final int HOME_MENU_COLUMN = 5;

    /**
     * 环信消息ext类型声明相关
     */
    public static final String EXT_VOICE_ID = "voiceID"; // 音视频号的id
    /**
     * Holds the same key string as EXT_VOICE_ID, so code reading either constant reads one and the
     * same ext attribute.
     */
    public static final String EXT_CHANNEL_ID = "voiceID"; // 音视频号的id

    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    /**
     * 会话类型
     */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * Together with CHATTYPE_SINGLE these cover the range 1 to 3, so any other int matches no chat
     * type.
     */
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    /**
     * 新的朋友
     */
    public static final String NEW_FRIENDS_USERNAME="item_new_friends";
    /**
     * 群组
     */
    public static final String GROUP_USERNAME="item_groups";

    public static final String CHAT_ROOM="item_chatroom";

    public static final String CHAT_ROBOT="item_robots";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE="msgtype";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    /*账号状态标识*/
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * Account-state markers are plain strings, so checks against them must use equals rather than
     * reference comparison.
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    /*消息扩展属性*/
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";


    /**ANDROID_ID*/
    public final static String ANDROID_ID = "ANDROID_ID";
    /**
     * 请求网络相关
     */
    public static final int confirmTime=2000;//双击2秒内为再按一次
    /**
     * Resolved once when the class is initialized: the JVM system property aitata.server wins if
     * it is set, otherwise the built-in default is used. Setting the property after Constant is
     * first loaded changes nothing.
     */
    public static final String REQUEST_BASE_URL = System.getProperty("aitata.server", "http://api.example/interface/");

    public static final String REQUEST_IMAGE_URL="http://images.example/";
    /**
     * Only the number is fixed here; its unit depends on the code that passes it to the HTTP
     * client.
     */
    public static final long REQUEST_TIME_OUT = 10;
    /**
     * Success is compared as the string "0", not as an int.
     */
    public static final String REQUEST_SUCCESS_MARK = "0";


    /******************************* Bundle ************************************/
    /**
     * 微信登录做标记数据
     */
    public static  String MARK_WX_LOGIN_BY_CLASS = null;

    /**
     * Not final: a mutable process-wide flag that any class can read or flip, and only code that
     * writes it resets it.
     */
    public static boolean MARK_CART_CHANGED=false;

    /******************************* SharedPreferences ************************************/
    /**
     * SharedPreferences文件名
     */
    public static final String SP_FILE_NAME = "RNote";
    /**
     * HTTP请求条数
     */
    public static final String HTTP_QUERY_SCOPE = "10";
    //app启动时间
    public static final String SP_STARTUP_TIME="application_startup_time";
    //推送ID
    public static final String SP_PUSH_ID="push_registration_id";


    //消息文字修改
    public static final String MESSAGE_CHANGE_CHANGE="message_change";

    //消息撤回
    public static final String MESSAGE_TYPE_RECALL="message_recall";


    /**
     * Push type codes are strings; DispatchActivity sends PUSH_TYPE_MSG when reporting the push
     * id.
     */
    public static final String PUSH_TYPE_MSG="1";//消息
    public static final String PUSH_TYPE_SQUARE="2";//广场
    /**
     * MessageService reads this attribute from every received message, together with the
     * conference id and password.
     */
    public static final String MSG_ATTR_EXTENSION = "msg_extension";

    /********************************mca conference start *********************************************/
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    /**
     * Shares the string "password" with EXTRA_CONFERENCE_PASS, so the message attribute and the
     * extra use one key name.
     */
    public static final String MSG_ATTR_CONF_PASS = "password";


    public static final String EXTRA_CONFERENCE_ID = "confId";

    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";


    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";

    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String OP_INVITE = "invite";

    /********************************mca conference end *********************************************/

    /********************************message ext*********************************************/
    public static final String EM_CONFERENCE_OP = "em_conference_op";
    public static final String EM_MEMBER_NAME = "em_member_name";
    public static final String EM_CONFERENCE_ID = "em_conference_id";
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password";
    public static final String EM_CONFERENCE_TYPE = "em_conference_type";
    /********************************message ext*********************************************/

    /*************** 历史订单的id **********************************/
    public static final String HISTORY_MSG_ID = "history_msg_id";


    /**
     * Mutable static that starts as null; readers must expect null until some code assigns it.
     */
    public static   String ORDER_NUMBER_OF_PAYMENT=null;


}
