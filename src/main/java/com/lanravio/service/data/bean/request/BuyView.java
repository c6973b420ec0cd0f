package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

/**
 * Request body that names an offer id, a source, a tag and a FeedTask.Media item, with an optional
 * pk.
 */
public class BuyView {
    private static final String TAG="BuyView";
    public String offerId;
    public String source;
    public String tag;
    public String pk;
    public FeedTask.Media media;

    public BuyView(String offerId, String source, String tag, FeedTask.Media media) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
    }

    /**
     * Same as the four-argument constructor but also sets pk. The other constructor leaves pk
     * null.
     */
    public BuyView(String offerId, String source, String tag, FeedTask.Media media, String pk) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.pk = pk;
    }
}
