package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

import java.io.Serializable;

/**
 * Serializable request body that carries an offer id, source, tag, media and an optional pk, plus
 * a count.
 */
public class BuyViewByCash implements Serializable {
    private static final String TAG="BuyViewByCash";
    public String offerId;
    public String source;
    public String tag;
    public String pk;
    public FeedTask.Media media;
    /**
     * The first and third constructors keep this default of 1. Only the count constructor replaces
     * it, and it takes any int unchecked, including 0 or negatives.
     */
    public int count=1;

    public BuyViewByCash(String offerId, String source, String tag, FeedTask.Media media) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
    }

    public BuyViewByCash(String offerId, String source, String tag, FeedTask.Media media,int count) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.count=count;
    }

    /**
     * Sets pk and keeps count at 1. No constructor sets both pk and count, so one of them has to
     * be assigned afterwards through its public field.
     */
    public BuyViewByCash(String offerId, String source, String tag, FeedTask.Media media, String pk) {
        this.offerId = offerId;
        this.source = source;
        this.tag = tag;
        this.media = media;
        this.pk = pk;
    }


}
