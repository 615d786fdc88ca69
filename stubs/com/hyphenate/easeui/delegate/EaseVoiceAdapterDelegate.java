// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for voice messages.
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseVoiceAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseVoiceAdapterDelegate() {
        super(EMMessage.Type.VOICE);
    }
}
