/*
 * Bundles a user icon string with an int channel into one event object. Both are given to the
 * constructor, read through getters and can be replaced with setters.
 */
package com.lanravio.service.entity;

public class CurrentUserInfoEvent {
    private static final String TAG = CurrentUserInfoEvent.class.getSimpleName();

    private String userIcon;
    private int channel;

    public CurrentUserInfoEvent(String userIcon, int channel) {
        this.userIcon = userIcon;
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
