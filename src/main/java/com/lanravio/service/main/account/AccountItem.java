package com.lanravio.service.main.account;

/**
 * A linked account in the account lists: its icon, its name and its channel (1 Instagram,
 * 2 Facebook).
 */
public class AccountItem {
    private final String userIcon;
    private final String userName;
    private final int channel;

    public AccountItem(String userIcon, String userName, int channel) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.channel = channel;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getIconUrl() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public int getChannel() {
        return channel;
    }
}
