// Stands in for Hyphenate's SDK (service not reachable here): an image message's content.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
}
