/*
 * Describes one feed task as private fields with getters and setters, plus a nested Media object
 * for the related post. The task and its Media each carry their own slient flag and postUrl, which
 * are stored separately, so setting one never updates the other. Both classes fix a
 * serialVersionUID, which keeps older serialized instances readable as long as field changes stay
 * compatible.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class FeedTask implements Serializable {

    private static final long serialVersionUID = 1295669830379328673L;
    /**
     * The _id value is only read and written through get_id and set_id; nothing here generates or
     * checks it.
     */
    private String _id;
    /**
     * Starts false; the accessor pair is isPosted and setPosted, so JavaBeans introspection sees a
     * property named posted rather than isPosted.
     */
    private boolean isPosted = false;

    private boolean slient;
    /**
     * The count and total fields are plain ints that default to 0; nothing here keeps count within
     * total.
     */
    private int count;
    private int total;
    private String tag;
    private String source;
    private String bundleId;
    private String type;
    private String deviceId;
    /**
     * Timestamps are stored as raw strings and never parsed, so their format is whatever the
     * setter receives.
     */
    private String createdAt;
    private String updatedAt;
    private int coins;


    private String feedUrl;
    private String postUrl;

    /**
     * Stays null until setMedia is called, so callers of getMedia must handle a missing Media.
     */
    private Media media;


    public String getBundleId() {
        return bundleId;
    }

    public int getCoins() {
        return coins;
    }

    public int getCount() {
        return count;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public Media getMedia() {
        return media;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String get_id() {
        return _id;
    }

    public boolean isPosted() {
        return isPosted;
    }

    public boolean isSlient() {
        return slient;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * The parameter is named posted but writes the isPosted field; no this. prefix is needed
     * because the names differ.
     */
    public void setPosted(boolean posted) {
        isPosted = posted;
    }

    public void setSlient(boolean slient) {
        this.slient = slient;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    /**
     * Post details held by a FeedTask; its string fields start null except likeCount, and slient
     * starts false.
     */
    public static class Media implements Serializable{

        private static final long serialVersionUID = -1974423247033278958L;
        private String page_url;
        private String picture;
        /**
         * Counts are kept as strings, so numeric comparisons need parsing by the caller.
         */
        private String followerCount;
        /**
         * Defaults to "0", so an unset like count reads as zero text, but setLikeCount(null)
         * replaces it with null.
         */
        private String likeCount = "0";
        private String message;
        private String id;
        private String user_name;
        private String created_time;
        private String user_id;
        /**
         * Independent of the outer task's postUrl; FeedTask.setPostUrl does not touch this copy.
         */
        private String postUrl;
        private boolean slient;

        public String getCreated_time() {
            return created_time;
        }

        public String getFollowerCount() {
            return followerCount;
        }

        public String getId() {
            return id;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getMessage() {
            return message;
        }

        public String getPage_url() {
            return page_url;
        }

        public String getPicture() {
            return picture;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public boolean isSlient() {
            return slient;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setFollowerCount(String followerCount) {
            this.followerCount = followerCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPostUrl(String postUrl) {
            this.postUrl = postUrl;
        }

        public void setSlient(boolean slient) {
            this.slient = slient;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
