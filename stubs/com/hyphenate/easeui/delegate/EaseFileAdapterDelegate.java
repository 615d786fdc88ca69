// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for file messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseFileAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseFileAdapterDelegate() {
        super(EMMessage.Type.FILE);
    }
}
