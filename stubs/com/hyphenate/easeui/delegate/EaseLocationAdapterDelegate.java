// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for location messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseLocationAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseLocationAdapterDelegate() {
        super(EMMessage.Type.LOCATION);
    }
}
