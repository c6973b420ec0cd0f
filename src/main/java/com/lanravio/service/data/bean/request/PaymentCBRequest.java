package com.lanravio.service.data.bean.request;

import java.io.Serializable;

/**
 * Serializable request body with env, offerId, an optional currency and a paymentIntentCS string,
 * each with a getter and setter.
 */
public class PaymentCBRequest implements Serializable {

    private static final long serialVersionUID = 9045245084866002335L;
    private static final String TAG="PaymentCBRequest";
    private String env;
    private String offerId;
    private String currency;
    private String paymentIntentCS;

    /**
     * Leaves currency null. paymentIntentCS is the third argument here but the fourth in the other
     * constructor, and both are strings, so a wrong order compiles.
     */
    public PaymentCBRequest(String env, String offerId,String paymentIntentCS) {
        this.env = env;
        this.offerId = offerId;
        this.paymentIntentCS = paymentIntentCS;
    }

    /**
     * Sets all four fields.
     */
    public PaymentCBRequest(String env, String offerId, String currency, String paymentIntentCS) {
        this.env = env;
        this.offerId = offerId;
        this.currency = currency;
        this.paymentIntentCS = paymentIntentCS;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEnv() {
        return env;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getPaymentIntentCS() {
        return paymentIntentCS;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setPaymentIntentCS(String paymentIntentCS) {
        this.paymentIntentCS = paymentIntentCS;
    }
}
