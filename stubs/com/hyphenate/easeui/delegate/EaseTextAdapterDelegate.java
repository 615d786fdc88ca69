// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for text messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseTextAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseTextAdapterDelegate() {
        super(EMMessage.Type.TXT);
    }
}
