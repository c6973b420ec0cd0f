/*
 * Request body that carries an offer id along with data and signature strings, a source, a tag,
 * media and an optional pk. Getters and setters cover every field except tag, which is read and
 * written only through its public field.
 */
package com.lanravio.service.data.bean.request;

import com.lanravio.service.data.bean.reponse.FeedTask;

public class GPViews {
    private static final String TAG="GPViews";
    public String offerId;
    public String source;
    public String tag;
    public String pk;
    public String signature;
    public String data;
    public FeedTask.Media media;

    /**
     * The argument order is offerId, data, signature, source, media, tag. Data and signature are
     * both strings, so passing them swapped still compiles but fills the wrong fields.
     */
    public GPViews(String offerId, String data, String signature, String source, FeedTask.Media media,String tag) {
        this.offerId = offerId;
        this.data = data;
        this.signature = signature;
        this.source = source;
        this.media = media;
        this.tag=tag;
    }

    /**
     * Same order as above with pk added at the end. Without this constructor, pk stays null until
     * setPk or the public field sets it.
     */
    public GPViews(String offerId, String data, String signature, String source, FeedTask.Media media, String tag, String pk) {
        this.offerId = offerId;
        this.data = data;
        this.signature = signature;
        this.source = source;
        this.media = media;
        this.tag = tag;
        this.pk = pk;
    }

    public String getData() {
        return data;
    }

    public FeedTask.Media getMedia() {
        return media;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getPk() {
        return pk;
    }

    public String getSignature() {
        return signature;
    }

    public String getSource() {
        return source;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMedia(FeedTask.Media media) {
        this.media = media;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
