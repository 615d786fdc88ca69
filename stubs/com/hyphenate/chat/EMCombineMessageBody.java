// Stands in for Hyphenate's SDK (service not reachable here): a forwarded chat record's content.
package com.hyphenate.chat;

public class EMCombineMessageBody extends EMMessageBody {
}
