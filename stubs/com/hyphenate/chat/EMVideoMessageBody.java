// Stands in for Hyphenate's SDK (service not reachable here): a video message's content.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
}
