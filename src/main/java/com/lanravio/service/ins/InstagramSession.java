package com.lanravio.service.ins;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanravio.service.entity.InsUserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The linked Instagram accounts and which one is current, kept in SharedPreferences.
 */
public class InstagramSession {
    private static final String SHARED = "Instagram_Preferences";
    private static final String USERS = "ins_users";
    private static final String CURRENT_ID = "ins_current_id";

    private final SharedPreferences sharedPref;

    public InstagramSession(Context context) {
        sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
    }

    public List<InsUserInfoEntity> getAllInsUserInfo() {
        List<InsUserInfoEntity> users = new Gson().fromJson(sharedPref.getString(USERS, "[]"),
                new TypeToken<List<InsUserInfoEntity>>() {
                }.getType());
        return users != null ? users : new ArrayList<>();
    }

    private void saveAll(List<InsUserInfoEntity> users) {
        sharedPref.edit().putString(USERS, new Gson().toJson(users)).apply();
    }

    /**
     * Adds the account, or replaces the stored one with the same id, and makes it current.
     */
    public void saveUser(InsUserInfoEntity user) {
        List<InsUserInfoEntity> users = getAllInsUserInfo();
        int index = users.size();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId().equals(user.getId())) {
                users.remove(i);
                index = i;
                break;
            }
        }
        users.add(index, user);
        saveAll(users);
        setCurrentInsUserInfoById(user.getId());
    }

    public InsUserInfoEntity getCurrentInsUser() {
        String id = sharedPref.getString(CURRENT_ID, "");
        for (InsUserInfoEntity user : getAllInsUserInfo()) {
            if (user.getId().equals(id)) {
                return user;
            }
        }
        return null;
    }

    public boolean hasAccessToken() {
        return getCurrentInsUser() != null;
    }

    public void setCurrentInsUserInfoById(String id) {
        sharedPref.edit().putString(CURRENT_ID, id).apply();
    }

    /**
     * Renames the current account, as the account switchers show it.
     */
    public void setCurrentUserName(String userName) {
        InsUserInfoEntity current = getCurrentInsUser();
        if (current != null && !TextUtils.isEmpty(userName)) {
            current.setUserName(userName);
            saveUser(current);
        }
    }

    public InsUserInfoEntity getUserByIcon(String icon) {
        for (InsUserInfoEntity user : getAllInsUserInfo()) {
            if (user.getUserIcon() != null && user.getUserIcon().equals(icon)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Removes the account with that picture; when it was current, the first one left becomes
     * current.
     */
    public void removeUserByIcon(String icon) {
        List<InsUserInfoEntity> users = getAllInsUserInfo();
        String currentId = getCurrentInsId();
        InsUserInfoEntity removed = getUserByIcon(icon);
        if (removed == null) {
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId().equals(removed.getId())) {
                users.remove(i);
                break;
            }
        }
        saveAll(users);
        if (removed.getId().equals(currentId)) {
            setCurrentInsUserInfoById(users.isEmpty() ? "" : users.get(0).getId());
        }
    }

    public String getCurrentInsId() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null ? user.getId() : "";
    }

    public String getCurrentInsUserName() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null && user.getUserName() != null ? user.getUserName() : "";
    }

    public String getCurrentInsName() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null && user.getName() != null ? user.getName() : "";
    }

    public String getCurrentInsUserIcon() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null && user.getUserIcon() != null ? user.getUserIcon() : "";
    }

    public String getCurrentInsUserCookie() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null && user.getCookie() != null ? user.getCookie() : "";
    }

    public String getCurrentInsUserAccessToken() {
        InsUserInfoEntity user = getCurrentInsUser();
        return user != null && user.getAccessToken() != null ? user.getAccessToken() : "";
    }
}
