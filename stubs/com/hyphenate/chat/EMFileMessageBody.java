// Stands in for Hyphenate's SDK (service not reachable here): a file message's content.
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
}
