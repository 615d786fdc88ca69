// Stands in for Hyphenate's SDK (service not reachable here): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
