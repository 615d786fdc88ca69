// Stands in for Hyphenate's EaseUI kit (service not reachable here): the row for big-expression messages (text with "em_is_big_expression").
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseExpressionAdapterDelegate extends EaseDigestAdapterDelegate {
    public EaseExpressionAdapterDelegate() {
        super(EMMessage.Type.TXT);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        return super.isForViewType(item, position) && item.getBooleanAttribute("em_is_big_expression", false);
    }
}
