package com.lanravio.service.data.bean.request;

/**
 * Request body with the amount as a string, an offerId and a nonce, plus a BuyViewRequest that
 * only setBuyViewRequest assigns.
 */
public class PaypalRequest {
    private static final String TAG="PaypalRequest";
    /**
     * Kept as a String, so no parsing or rounding happens here and the value stays exactly as
     * given.
     */
    private String amount;
    private String offerId;
    private String nonce;
    private BuyViewRequest buyViewRequest;


    public PaypalRequest(String amount, String offerId, String nonce) {
        this.amount = amount;
        this.offerId = offerId;
        this.nonce = nonce;
    }

    public String getAmount() {
        return amount;
    }

    public BuyViewRequest getBuyViewRequest() {
        return buyViewRequest;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyViewRequest(BuyViewRequest buyViewRequest) {
        this.buyViewRequest = buyViewRequest;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
}
