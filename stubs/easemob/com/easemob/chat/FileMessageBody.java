// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The file of a FILE message: the sender's file is uploaded to the chat service when sent; the
 * receiver's copy names where EMChatManager.downloadFile puts it (a "chat" folder of the app's
 * files) and the secret that download needs. Parcelable, so a screen can take it in an Intent.
 */
public class FileMessageBody extends MessageBody implements Parcelable, Cloneable {

    public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
        @Override
        public FileMessageBody createFromParcel(Parcel in) {
            FileMessageBody body = new FileMessageBody(new File(in.readString()));
            body.mFileName = in.readString();
            body.mRemoteUrl = in.readString();
            body.mSecret = in.readString();
            return body;
        }

        @Override
        public FileMessageBody[] newArray(int size) {
            return new FileMessageBody[size];
        }
    };

    private String mFileName;
    private String mLocalUrl;
    private String mRemoteUrl;
    private String mSecret;

    public FileMessageBody(File file) {
        mFileName = file.getName();
        mLocalUrl = file.getAbsolutePath();
    }

    public String getFileName() {
        return mFileName;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public String getRemoteUrl() {
        return mRemoteUrl;
    }

    public String getSecret() {
        return mSecret;
    }

    void upload() throws IOException {
        mSecret = UUID.randomUUID().toString();
        mRemoteUrl = ChatServer.putFile(Files.readAllBytes(new File(mLocalUrl).toPath()), mSecret);
    }

    /** The receiver's copy: same remote file and secret, its own local path. */
    FileMessageBody receivedCopy() {
        try {
            FileMessageBody copy = (FileMessageBody) clone();
            File folder = new File(EMChat.getInstance().mContext.getFilesDir(), "chat");
            String id = mRemoteUrl.substring(ChatServer.FILE_URL_PREFIX.length());
            copy.mLocalUrl = new File(folder, id + "_" + mFileName).getAbsolutePath();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLocalUrl);
        dest.writeString(mFileName);
        dest.writeString(mRemoteUrl);
        dest.writeString(mSecret);
    }
}
