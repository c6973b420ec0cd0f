package com.lanravio.service.entity.result;

/**
 * One post of a Facebook page or an Instagram account, with the paging position of its page.
 */
public class FbPostResEntity {
    private String message;
    private String created_time;
    private String link;
    private String picture;
    private String username;
    private String userId;
    private String channel;
    private String feedUrl;
    private String pageUrl;
    private String next_url;
    private String max_id;
    private String min_id;

    public FbPostResEntity(String message, String created_time, String link, String picture, String username,
                           String userId, String channel, String feedUrl, String pageUrl) {
        this.message = message;
        this.created_time = created_time;
        this.link = link;
        this.picture = picture;
        this.username = username;
        this.userId = userId;
        this.channel = channel;
        this.feedUrl = feedUrl;
        this.pageUrl = pageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public String getMax_id() {
        return max_id;
    }

    public void setMax_id(String max_id) {
        this.max_id = max_id;
    }

    public String getMin_id() {
        return min_id;
    }

    public void setMin_id(String min_id) {
        this.min_id = min_id;
    }
}
