/*
 * Stores the signed-in TikTok profile for TikTokAppNew. UserInfo and UserData objects are
 * Java-serialized, Base64-encoded and kept as strings in the private TikTok_Preferences file
 * through putObj and getObj. The follow count and secret flag are written through SpUtils rather
 * than this file's editor. The put methods pull those two values out of the objects before storing
 * them, and isLogin decides login state by reading the stored UserInfo back.
 */
package com.lanravio.service.tiktok;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TikTokSessionNew {
    private static final String SHARED = "TikTok_Preferences";
    private SharedPreferences sharedPref;
    /**
     * One editor is kept for the object's whole life, and each write commits through it
     * synchronously.
     */
    private SharedPreferences.Editor editor;
    public static final String TIKTOK_USER_DATA = "TIKTOK_USER_DATA";
    public static final String TIKTOK_USER_INFO = "TIKTOK_USER_INFO";
    private static final String FOLLOW_COUNT = "FOLLOW_COUNT";
    private static final String IS_SECRET = "IS_SECRET";
    public static final String USER_INFO = "USER_INFO";
    private Context mContext;
    public TikTokSessionNew(Context context) {
        sharedPref = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        mContext = context;

    }

    public int getFollowCount() {
        return (int) com.lanravio.common.util.SpUtils.get(mContext, FOLLOW_COUNT, 0);
    }

    public void saveFollowCount(int count) {
        com.lanravio.common.util.SpUtils.put(mContext, FOLLOW_COUNT, count);
    }

    /**
     * Clears every key written through this editor in TikTok_Preferences; values saved through
     * SpUtils go through that helper instead.
     */
    public void clearAll() {
        editor.clear();
        editor.commit();
    }

    public boolean getIsSecret() {
        return (boolean)com.lanravio.common.util.SpUtils.get(mContext, IS_SECRET, false);
    }

    public void saveIsSecret(boolean isSecret) {
        com.lanravio.common.util.SpUtils.put(mContext, IS_SECRET, isSecret);
    }


    /**
     * Returns null for a missing key, which reads as the empty default, and for any decode or
     * deserialization error, which is only printed. Callers cast the result, so a stored object of
     * another class throws ClassCastException at the caller.
     */
    public Object getObj(String key) {
        Object obj = null;
        try {
            String redStr = sharedPref.getString(key, "");
            if (redStr.equals(""))
                return null;
            byte[] base64 = Base64.decode(redStr.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
    public TikTokUserInfoNew.UserInfo getUserInfo() {
        return (TikTokUserInfoNew.UserInfo)getObj(TIKTOK_USER_INFO);
    }
    public TikTokUserInfoNew.UserData getUserData() {
        return (TikTokUserInfoNew.UserData)getObj(TIKTOK_USER_DATA);
    }


    public void putObj(String key, Object obj) {
        // Null is not an instance of Serializable, so a null obj also throws here before anything
        // is written.
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException(
                    "the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String redStr = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            // commit writes synchronously and its result is ignored. An IOException during
            // serialization is printed and nothing is stored.
            editor.putString(key, redStr).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putObj(Object obj) {
        putObj(USER_INFO, obj);
    }
    public void putTikTokUserData(Object obj) {
        if (obj instanceof TikTokUserInfoNew.UserData) {
            TikTokUserInfoNew.UserData userData = (TikTokUserInfoNew.UserData)obj;
            if (userData != null) {
                saveIsSecret(userData.isIsSecret());
            }

        }

        putObj(TIKTOK_USER_DATA, obj);
    }


    public void putTikTokUserInfo(Object obj, boolean isSaveFollowCount) {
        if (obj instanceof TikTokUserInfoNew.UserInfo) {
            TikTokUserInfoNew.UserInfo userInfo= (TikTokUserInfoNew.UserInfo)obj;
            if (userInfo != null && userInfo.getStats() != null) {
                // The stats following count replaces the stored follow count only when
                // isSaveFollowCount is true; the object itself is stored either way.
                if (isSaveFollowCount) saveFollowCount(userInfo.getStats().getFollowingCount());
            }

        }
        putObj(TIKTOK_USER_INFO, obj);
    }

    public boolean isLogin() {
        TikTokUserInfoNew.UserInfo userInfo = (TikTokUserInfoNew.UserInfo)getObj(TIKTOK_USER_INFO);
        if (userInfo != null && userInfo.getUser() != null){
            // A stored user counts as logged in when it has a non-empty avatar thumbnail, uniqueId
            // or nickname, and any one of them is enough. A missing or unreadable record means
            // logged out.
            return ((userInfo.getUser().getAvatarThumb() != null && !userInfo.getUser().getAvatarThumb().isEmpty()) || !TextUtils.isEmpty(userInfo.getUser().getUniqueId()) || !TextUtils.isEmpty(userInfo.getUser().getNickname()));
        }
        return false;
    }


}
