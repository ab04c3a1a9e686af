/*
 * Singleton crash recorder. getInstance builds the one instance, and init must then be called to
 * install it as the process-wide default handler. Each uncaught exception is written out by
 * saveCrash before it reaches the previous handler.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's uncaught-exception handler: writes each crash (time, version, device, stack trace) to
 * "crash/crash-yyyyMMdd-HHmmss.log" in the app's files dir, then hands the crash on to the handler
 * that was installed before it.
 */
public class CrushException implements Thread.UncaughtExceptionHandler {

    private static CrushException sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrushException(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the static
        // instance.
        mContext = context.getApplicationContext();
    }

    public static synchronized CrushException getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrushException(context);
        }
        return sInstance;
    }

    /** Installs this handler; a second call with this handler already installed keeps the first predecessor. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping reinstallation keeps mDefaultHandler from pointing at this handler, which would
        // make uncaughtException call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrash(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }

    private void saveCrash(Thread thread, Throwable ex) {
        Date now = new Date();
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        // Names resolve to the second, so a second crash in the same second overwrites the first
        // file, because FileWriter truncates.
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(now) + ".log");
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file));
            writer.println("time: " + now);
            writer.println("version: " + Utils.getVersionName(mContext));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            LogUtils.e("CrushException", e.getMessage());
        } finally {
            // If the FileWriter constructor threw, writer is still null and no file is open.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
