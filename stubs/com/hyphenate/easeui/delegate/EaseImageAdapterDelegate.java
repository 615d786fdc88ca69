// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for image messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseImageAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseImageAdapterDelegate() {
        super(EMMessage.Type.IMAGE);
    }
}
