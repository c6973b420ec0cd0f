package com.lanravio.service.data.bean.request;

public class GPCoins {
    public String offerId;
    public String data;
    public String signature;

    public GPCoins(String offerId, String data, String signature) {
        this.offerId = offerId;
        this.data = data;
        this.signature = signature;
    }
}
