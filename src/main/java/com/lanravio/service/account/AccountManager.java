package com.lanravio.service.account;

import com.lanravio.service.AppConfig;

/**
 * The account's settings as the store screens ask for them; the values live in AppConfig.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Whether the settings ask the user to bind an e-mail.
     */
    public boolean isBindEmail() {
        return AppConfig.Companion.getInstance().getBindEmail();
    }
}
