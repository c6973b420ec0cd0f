/*
 * Models a response envelope: an integer code, a now string, a version string and a list of Data
 * records. Each record carries an _id, created and updated numbers, a currency, a leaderboardId, a
 * state, a type, and a username with a profile picture URL. The getters and setters only copy
 * values in and out, and nothing here validates or converts them.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class Withdraw implements Serializable {
    private static final long serialVersionUID = 2113811138354420194L;
    private int code;

    /**
     * Stays null until setData runs. getData returns this same list object, not a copy, so changes
     * made through it also change this response.
     */
    private List<Data> data;

    private String now;

    private String version;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getNow() {
        return now;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested class, so a record can exist without an enclosing Withdraw instance. createdat
     * and updatedat are longs that stay 0 when never set.
     */
    public static class Data {
        private String _id;
        private long createdat;
        private String currency;
        private String leaderboardId;
        private String profile_pic_url;
        private String state;
        private String type;
        private long updatedat;
        private String username;

        public long getCreatedat() {
            return createdat;
        }

        public String getCurrency() {
            return currency;
        }

        public String getLeaderboardId() {
            return leaderboardId;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public long getUpdatedat() {
            return updatedat;
        }

        public String getUsername() {
            return username;
        }

        public String get_id() {
            return _id;
        }

        public void setCreatedat(long createdat) {
            this.createdat = createdat;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setLeaderboardId(String leaderboardId) {
            this.leaderboardId = leaderboardId;
        }

        public void setProfile_pic_url(String profile_pic_url) {
            this.profile_pic_url = profile_pic_url;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedat(long updatedat) {
            this.updatedat = updatedat;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
