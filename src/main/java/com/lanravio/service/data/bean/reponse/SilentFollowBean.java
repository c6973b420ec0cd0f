/*
 * Holds avatar, userName and pk strings plus a checked flag. isChecked starts true, so a new
 * instance counts as checked until something sets it false.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class SilentFollowBean implements Serializable {
    private static final long serialVersionUID = 916104715085874805L;

    public String avatar;
    public String userName;
    public boolean isChecked = true;
    public String pk;
}
