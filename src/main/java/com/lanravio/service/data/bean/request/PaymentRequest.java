package com.lanravio.service.data.bean.request;

import java.io.Serializable;

/**
 * Serializable payment request holding env and offerId, with an optional currency, data, signature
 * and email, and a nested BuyViewRequest. The five constructors each fill a larger subset of these
 * fields. email is set only through setEmail. The nested request is read and written through
 * getBuyViewRequest and setBuyViewRequest, although the field itself is named viewRequest.
 */
public class PaymentRequest implements Serializable {
    private static final long serialVersionUID = 4574983788807363620L;
    private static final String TAG="PaymentRequest";
    private String env;
    private String offerId;
    private String currency;
    private String signature;
    private String data;
    private String email;
    /**
     * getBuyViewRequest returns this same object, not a copy, so edits made through it change this
     * request.
     */
    private BuyViewRequest viewRequest;

    public PaymentRequest(String env, String offerId) {
        this.env = env;
        this.offerId = offerId;
    }

    public PaymentRequest(String env, String offerId, BuyViewRequest viewRequest) {
        this.env = env;
        this.offerId = offerId;
        this.viewRequest = viewRequest;
    }

    public PaymentRequest(String env, String offerId, String currency) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
    }

    public PaymentRequest(String env, String offerId, String currency, BuyViewRequest viewRequest) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
        this.viewRequest = viewRequest;
    }

    /**
     * The only constructor that sets data and signature. It takes data before signature, and since
     * both are strings, swapped arguments still compile.
     */
    public PaymentRequest(String env, String offerId, String currency, BuyViewRequest viewRequest, String data, String signature) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
        this.viewRequest = viewRequest;
        this.data = data;
        this.signature = signature;
    }

    public BuyViewRequest getBuyViewRequest() {
        return viewRequest;
    }

    public String getCurrency() {
        return currency;
    }

    public String getData() {
        return data;
    }

    public String getEmail() {
        return email;
    }

    public String getEnv() {
        return env;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getSignature() {
        return signature;
    }

    public void setBuyViewRequest(BuyViewRequest buyViewRequest) {
        this.viewRequest = buyViewRequest;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
