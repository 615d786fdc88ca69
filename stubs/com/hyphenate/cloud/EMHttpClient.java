// Stands in for Hyphenate's SDK (service not reachable here): requests to the chat cloud's REST API, answered in-process (only the RTC token endpoint).
package com.hyphenate.cloud;

import android.net.Uri;
import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMHttpClient {
    public static final String GET = "GET";

    private static EMHttpClient instance;

    public static synchronized EMHttpClient getInstance() {
        if (instance == null) {
            instance = new EMHttpClient();
        }
        return instance;
    }

    /**
     * {@code .../token/rtcToken/v1?userAccount=...&channelName=...} issues a token for the
     * logged-in user: {"code","accessToken","agoraUserId"} with status 200. Any other address
     * belongs to the cloud, which is not reachable here.
     */
    public Pair<Integer, String> sendRequestWithToken(String url, String body, String method) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || !path.endsWith("/token/rtcToken/v1")) {
            throw new HyphenateException(300, "server not reachable: " + url);
        }
        String user = uri.getQueryParameter("userAccount");
        try {
            JSONObject result = new JSONObject();
            result.put("code", "RES_0K");
            // The token is only a random hex string made here, and no RTC service issued it. The
            // SDK sends the request over HTTP and returns whatever the server answers.
            result.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            // The RTC user id is derived from the user name, as EaseCallKit does for the peer.
            result.put("agoraUserId", (user == null ? "" : user).hashCode() & 0x7fffffff);
            return new Pair<>(200, result.toString());
        } catch (JSONException e) {
            throw new HyphenateException(303, e.getMessage());
        }
    }
}
