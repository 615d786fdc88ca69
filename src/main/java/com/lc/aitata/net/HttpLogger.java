/*
 * Collects OkHttp's log lines for one exchange into a buffer, pretty-prints JSON bodies, and
 * writes the whole exchange as a single log entry.
 */
package com.lc.aitata.net;

import com.lc.aitata.utils.JsonUtil;
import com.lc.aitata.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Shared across log calls; only a line starting with "--> POST" clears it, so lines from other
     * requests stay appended to the earlier content.
     */
    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
        // 请求或者响应开始
        if (message.startsWith("--> POST")) {
            mMessage.setLength(0);
        }
        // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
        }
        mMessage.append(message.concat("\n"));
        // 响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            // The whole buffer is written at once here and is not cleared until the next POST.
            LogUtil.d(mMessage.toString());
        }
    }
}
