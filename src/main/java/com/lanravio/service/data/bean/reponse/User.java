/*
 * Holds account data as public fields: strings for birthday, gender, username, _id and two codes,
 * an int coin balance, and flags. invitedCode and invitingCode are separate strings, and nothing
 * links them.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = -2813468119890434187L;

    public String birthday;
    public String gender;
    public String username;
    public boolean is_new;
    public int coins;
    public String _id;
    public boolean is_new_login;
    public String invitedCode;
    public boolean is_finish_profile;
    public String invitingCode;

    /**
     * Kept apart from the other flags, and like them it reads false until set.
     */
    public boolean is_rated;
}
