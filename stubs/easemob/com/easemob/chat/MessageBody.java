// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

/**
 * The content of an EMMessage; see TextMessageBody, FileMessageBody and ImageMessageBody.
 */
public abstract class MessageBody {
}
