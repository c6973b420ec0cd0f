package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.io.Serializable;

/**
 * Serializable request body holding tag, source, media and pk. It can be built with only a tag or
 * with more fields, and has a getter and setter for each field.
 */
public class GetFreeView implements Serializable {
    private static final String TAG="GetFreeView";

    public String tag;
    public String pk;
    public String source;
    public FeedTask.Media media;

    /**
     * Leaves source, media and pk null.
     */
    public GetFreeView(String tag) {
        this.tag = tag;
    }

    /**
     * This constructor takes source before tag, while the four-argument one takes tag before
     * source. Both are strings, so a call with them swapped compiles without warning.
     */
    public GetFreeView(String source, String tag, FeedTask.Media media) {
        this.tag = tag;
        this.source = source;
        this.media = media;
    }

    /**
     * The only constructor that sets pk.
     */
    public GetFreeView(String tag, String source, FeedTask.Media media, String pk) {
        this.tag = tag;
        this.source = source;
        this.media = media;
        this.pk = pk;
    }

    public FeedTask.Media getMedia() {
        return media;
    }

    public String getPk() {
        return pk;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public void setMedia(FeedTask.Media media) {
        this.media = media;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
