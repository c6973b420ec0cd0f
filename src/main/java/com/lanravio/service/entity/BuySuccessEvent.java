/*
 * Pairs a string tag with a FeedTask.Media so both travel together as one event object. Both are
 * set in the constructor and read through getters, and the setters allow either to be replaced
 * later.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.FeedTask;

public class BuySuccessEvent {
    private static final String TAG = BuySuccessEvent.class.getSimpleName();

    private String tag;
    private FeedTask.Media media;

    public BuySuccessEvent(String tag, FeedTask.Media media) {
        this.tag = tag;
        this.media = media;
    }

    public FeedTask.Media getMedia() {
        return media;
    }

    public String getTag() {
        return tag;
    }

    public void setMedia(FeedTask.Media media) {
        this.media = media;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
