/*
 * Serializable offer record whose only constructor fills all five public fields.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class CoinOffer implements Serializable {

    private static final long serialVersionUID = -172960890176506457L;
    public int discount;
    public boolean is_best_deal;
    public String iap;
    public int effect;
    public String offer_id;

    /**
     * The argument order differs from the field order; effect and discount are both int, so
     * swapping them still compiles.
     */
    public CoinOffer(int effect, String iap, int discount, String offer_id,boolean is_best_deal) {
        this.effect = effect;
        this.offer_id = offer_id;
        this.iap = iap;
        this.is_best_deal = is_best_deal;
        this.discount = discount;
    }
}
