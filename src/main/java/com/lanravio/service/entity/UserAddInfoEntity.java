package com.lanravio.service.entity;

/**
 * Profile fields sent by addDeviceInfo; a field left null is not sent.
 */
public class UserAddInfoEntity {
    private String username;
    private String gender;
    private String birthday;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
