package com.lanravio.service.data.bean.request;

/**
 * Request body with an _id, source, checksum, type and the boolean slient flag, plus an optional
 * pk.
 */
public class FeedBody {
    private static final String TAG="FeedBody";
    public String _id;
    public String source;
    public String pk;
    public String checksum;
    public String type;
    public boolean slient;
    public FeedBody(String _id, String source, String checksum, String type,boolean slient) {
        this._id = _id;
        this.source = source;
        this.checksum = checksum;
        this.type = type;
        this.slient=slient;
    }

    /**
     * Only this constructor sets pk. The five-argument one leaves pk null until the public field
     * is assigned.
     */
    public FeedBody(String _id, String source, String checksum, String type,boolean slient,String pk) {
        this._id = _id;
        this.source = source;
        this.checksum = checksum;
        this.type = type;
        this.slient=slient;
        this.pk=pk;
    }
}
