// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Tells the user that something new arrived: a status-bar notification with sound and
 * vibration as the EMChatOptions allow, none when notifications are switched off.
 */
public class EMNotifier {

    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFICATION_ID = 341;

    private static EMNotifier sInstance;

    private final Context mContext;

    private EMNotifier(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized EMNotifier getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EMNotifier(context);
        }
        return sInstance;
    }

    public void notifyOnNewMsg() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if (!options.mNotificationEnable) {
            return;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = (options.mNoticeBySound ? Notification.DEFAULT_SOUND : 0)
                | (options.mNoticedByVibrate ? Notification.DEFAULT_VIBRATE : 0);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText("您有一条新消息")
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build());
    }
}
