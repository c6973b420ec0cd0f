package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * Request body with offer id, source, tag and media, plus an optional email. pk is a public field
 * that no constructor sets.
 */
public class BuyViewRequest {
    private static final String TAG="BuyViewRequest";
    public String offerId;
    public String source;
    public String tag;
    public String pk;
    public FeedTask.Media media;
    public String email;

    public BuyViewRequest(String offerId, String source, String tag, FeedTask.Media media) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
    }

    /**
     * Adds email to the four common fields. The four-argument form leaves email null.
     */
    public BuyViewRequest(String offerId, String source, String tag, FeedTask.Media media, String email) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.email = email;
    }
}
