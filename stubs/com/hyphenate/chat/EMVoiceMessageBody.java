// Stands in for Hyphenate's SDK (service not reachable here): a voice message's content.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
}
