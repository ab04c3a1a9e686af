// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import java.io.File;

/**
 * The picture of an IMAGE message, uploaded and downloaded as FileMessageBody does.
 */
public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
