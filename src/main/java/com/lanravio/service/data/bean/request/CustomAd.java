package com.lanravio.service.data.bean.request;

/**
 * Request body that pairs an id with a checksum, both set by the constructor.
 */
public class CustomAd {
    private static final String TAG="CustomAd";
    public String id;
    public String checksum;
    public CustomAd(String id, String checksum) {
        this.id = id;
        this.checksum = checksum;
    }
}
