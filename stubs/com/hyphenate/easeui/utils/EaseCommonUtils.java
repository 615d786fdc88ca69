// Stands in for Hyphenate's EaseUI kit (service not reachable here): a message's one-line summary.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {
    /**
     * Fixed labels and no Context, while EaseUI's version takes a Context and reads string
     * resources.
     */
    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            case CMD:
                return ((EMCmdMessageBody) message.getBody()).action();
            default:
                return "[自定义消息]";
        }
    }
}
