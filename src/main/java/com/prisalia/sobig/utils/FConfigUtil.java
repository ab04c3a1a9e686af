package com.prisalia.sobig.utils;

import com.prisalia.sobig.SoBigApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Keeps saved texts (the signed-in user, filters, drafts of publishing as JSON, which may hold
 * base64 images) as one UTF-8 file per key under the app's files dir, "fconfig/".
 */
public class FConfigUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static File file(String key) {
        // The key becomes the file name as it is, so it must be a valid name without a path
        // separator. SoBigApplication must already exist.
        return new File(new File(SoBigApplication.getInstance().getFilesDir(), "fconfig"), key);
    }

    /** Stores value under key, replacing what was there; a failure is only logged. */
    public static synchronized void save(String key, String value) {
        File file = file(key);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            // Opening truncates the file, so a failure while writing leaves it empty or partial. A
            // null value is stored as "", which load returns as "", not null.
            out = new FileOutputStream(file);
            out.write((value == null ? "" : value).getBytes(UTF_8));
        } catch (IOException e) {
            LogUtils.e("FConfigUtil", "save " + key + ": " + e.getMessage());
        } finally {
            IOUtils.close(out);
        }
    }

    /** The text stored under key, or null when there is none or it cannot be read. */
    public static synchronized String load(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // This assumes the file is under 2 GB, because the length is cast to int.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked for. If the file shrank, the loop
            // stops at end of file and the text is built from the bytes actually read.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            LogUtils.e("FConfigUtil", "load " + key + ": " + e.getMessage());
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    /** Removes what is stored under key. */
    public static synchronized void clear(String key) {
        // The delete result is ignored. A key with no file is a no-op.
        file(key).delete();
    }
}
