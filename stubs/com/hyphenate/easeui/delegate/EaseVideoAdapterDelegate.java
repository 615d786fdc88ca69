// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for video messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseVideoAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseVideoAdapterDelegate() {
        super(EMMessage.Type.VIDEO);
    }
}
