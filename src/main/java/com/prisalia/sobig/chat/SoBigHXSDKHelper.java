package com.prisalia.sobig.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.constant.HXConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's chat helper: adds the contact list, kept in memory and loaded from UserDao, with the
 * "new friends" entry that counts unread invitations, and reads robot menu messages.
 */
public class SoBigHXSDKHelper extends HXSDKHelper {
    /**
     * null until first read and again after logout; getContactList then reloads it.
     */
    private Map<String, HXUser> mContactList;

    /** The contacts by IM user name, loaded from UserDao on first use. */
    public synchronized Map<String, HXUser> getContactList() {
        // The new friends entry is added only on this load. A map given to setContactList does not
        // get it unless the caller adds it.
        if (mContactList == null) {
            mContactList = new UserDao(appContext).getContactList();
            HXUser newFriends = new HXUser();
            newFriends.setUsername(HXConstant.NEW_FRIENDS_USERNAME);
            mContactList.put(HXConstant.NEW_FRIENDS_USERNAME, newFriends);
        }
        return mContactList;
    }

    /**
     * Synchronized with getContactList, so a load and a replacement cannot interleave.
     */
    public synchronized void setContactList(Map<String, HXUser> contactList) {
        mContactList = contactList;
    }

    @Override
    public void logout(EMCallBack callback) {
        // Cleared before logging out so the next account loads its own contacts.
        setContactList(null);
        super.logout(callback);
    }

    /** Whether the message is a robot's menu: its "msgtype" attribute holds a "choice" object. */
    public boolean isRobotMenuMessage(EMMessage message) {
        return getRobotMenu(message) != null;
    }

    /** The title of a robot menu message, shown as its preview. */
    public String getRobotMenuMessageDigest(EMMessage message) {
        JSONObject menu = getRobotMenu(message);
        // An empty string, not null, for messages that are not menus.
        return menu == null ? "" : menu.optString("title");
    }

    private JSONObject getRobotMenu(EMMessage message) {
        try {
            // A missing attribute, text that is not JSON, or no "choice" object all yield null,
            // meaning not a menu.
            return new JSONObject(message.getStringAttribute(HXConstant.MESSAGE_ATTR_ROBOT_MSGTYPE))
                    .optJSONObject("choice");
        } catch (EaseMobException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
