/*
 * Holds a ViewOffer together with a remaining count and a status string, all set by the
 * constructor and changeable afterwards through public fields or setters.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class Order implements Serializable {
    private static final long serialVersionUID = 878203394019995470L;

    public ViewOffer viewOffer;
    public int remainingCount;
    public String orderStatus;

    /**
     * As the only constructor, it leaves the class with no no-argument constructor; every field is
     * taken from the arguments as given, nulls included.
     */
    public Order(ViewOffer viewOffer, int remainingCount, String orderStatus) {
        this.viewOffer = viewOffer;
        this.remainingCount = remainingCount;
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public ViewOffer getViewOffer() {
        return viewOffer;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setViewOffer(ViewOffer viewOffer) {
        this.viewOffer = viewOffer;
    }
}
