package com.prisalia.sobig.chat.applib.controller;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.prisalia.sobig.chat.applib.model.HXSDKModel;

/**
 * Ties the IM client to the application: the single helper (the app creates one subclass
 * instance), its settings model, the new-message alert, and the signed-in IM account.
 */
public class HXSDKHelper {
    /**
     * This is null until the application constructs the helper.
     */
    private static HXSDKHelper sInstance;

    protected Context appContext;
    private HXSDKModel mModel;
    private Notifier mNotifier;

    public HXSDKHelper() {
        // Whichever instance was constructed last is what getInstance returns.
        sInstance = this;
    }

    /** The helper the application created. */
    public static HXSDKHelper getInstance() {
        return sInstance;
    }

    /**
     * Starts the IM client with the saved chat settings and, when an account was saved at the
     * last login, signs it in again; the application calls this once from onCreate.
     */
    public synchronized void onInit(Context context) {
        // Notifier uses this context for the vibrator and ringtone services.
        appContext = context;
        mModel = new HXSDKModel(context);
        mNotifier = new Notifier();
        // The client is started before its options are read and before the login below.
        EMChat.getInstance().init(context);
        // The client starts with everything on: give it the settings saved last time.
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNotificationEnable(mModel.getSettingMsgNotification());
        options.setNoticeBySound(mModel.getSettingMsgSound());
        options.setNoticedByVibrate(mModel.getSettingMsgVibrate());
        // The client keeps no session across starts: sign in again with the saved account.
        if (!TextUtils.isEmpty(getHXId()) && !TextUtils.isEmpty(getPassword())) {
            // The sign-in is asynchronous. A failure is not reported, and conversations load only
            // after success.
            EMChatManager.getInstance().login(getHXId(), getPassword(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // This loads the conversations stored on the device, so the lists can show
                    // them.
                    EMChatManager.getInstance().loadAllConversations();
                }

                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    public HXSDKModel getModel() {
        return mModel;
    }

    public Notifier getNotifier() {
        return mNotifier;
    }

    public String getHXId() {
        return mModel.getHXId();
    }

    public void setHXId(String hxId) {
        mModel.setHXId(hxId);
    }

    public String getPassword() {
        return mModel.getPassword();
    }

    public void setPassword(String password) {
        mModel.setPassword(password);
    }

    /** Signs out of the IM service and forgets the account; the callback may be null. */
    public void logout(EMCallBack callback) {
        // The account is cleared before the IM logout, so even if that logout fails, the next
        // onInit does not sign in again.
        setHXId(null);
        setPassword(null);
        EMChatManager.getInstance().logout(callback);
    }

    /** Alerts the user to a new message or invitation as the chat settings allow. */
    public class Notifier {

        /** Vibrates and plays the notification tone; message is the cause, or null. */
        public void viberateAndPlayTone(EMMessage message) {
            // With the master switch off, neither vibration nor sound plays, whatever their own
            // settings say.
            if (!mModel.getSettingMsgNotification()) {
                return;
            }
            if (mModel.getSettingMsgVibrate()) {
                Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms,
                    // for 380 ms in all; -1 means it does not repeat.
                    vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
                }
            }
            if (mModel.getSettingMsgSound()) {
                // This is the default notification sound. getRingtone can return null, for example
                // when no sound is set.
                Ringtone tone = RingtoneManager.getRingtone(appContext,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (tone != null) {
                    tone.play();
                }
            }
        }
    }
}
