package com.prisalia.sobig.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IOUtils {

    /** Closes the given stream or file, ignoring null and any error while closing. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A close error is only logged at debug level; the caller never sees it.
                closeable.close();
            } catch (IOException e) {
                LogUtils.d("IOUtils", e.getMessage());
            }
        }
    }
}
