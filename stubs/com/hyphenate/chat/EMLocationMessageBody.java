// Stands in for Hyphenate's SDK (service not reachable here): a location message's content.
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMMessageBody {
}
