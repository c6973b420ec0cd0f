/*
 * Serializable account record holding an id, a name, an access token, a user name, an icon, a
 * cookie, a private flag, a local post string and a follow count. Two constructors set the
 * starting fields, and the rest are filled later through setters. Every field is non-transient, so
 * Java serialization writes all of them, including accessToken and cookie.
 */
package com.lanravio.service.entity;

import java.io.Serializable;

public class InsUserInfoEntity implements Serializable {
    /**
     * Fixed serialization id. Changing it breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = 3165267805492963586L;

    private String id;
    private String name;
    private String accessToken;
    private String userName;
    private String userIcon;
    private String cookie;
    /**
     * Following bean naming, this field is read by isPrivate() and written by setPrivate(boolean).
     */
    private boolean isPrivate;
    private String localPost;
    private int followCount;

    /**
     * Only userName is set here; the other Strings stay null, isPrivate false and followCount 0.
     */
    public InsUserInfoEntity(String userName) {
        this.userName = userName;
    }


    /**
     * cookie, isPrivate, localPost and followCount keep their defaults until their setters are
     * called.
     */
    public InsUserInfoEntity(String id, String name, String accessToken, String userName, String userIcon) {
        this.id = id;
        this.name = name;
        this.accessToken = accessToken;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookie() {
        return cookie;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getId() {
        return id;
    }

    public String getLocalPost() {
        return localPost;
    }

    public String getName() {
        return name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPost(String localPost) {
        this.localPost = localPost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
