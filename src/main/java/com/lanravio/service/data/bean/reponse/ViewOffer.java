/*
 * Holds one offer as plain public fields and can be serialized. It orders offers by their effect
 * value, so sorting a list of them puts the smallest effect first.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class ViewOffer implements Serializable, Comparable<ViewOffer> {
    /**
     * These are values for the type field, but no constructor checks type against them. The
     * six-argument constructor copies whatever string it gets, and the other two leave type null.
     */
    public static final String TYPE_COIN="coin";
    public static final String TYPE_IAP="iap";

    private static final long serialVersionUID = 8390924903148151458L;
    public int coins;
    public int discount;
    public String iap;
    public String offer_id;
    public int effect;
    public boolean is_best_deal;
    public boolean is_newer=false;
    public int time;
    public int like;
    public int follow;
    public String type;
    public ViewOffer(int effect,boolean is_newer){
        this.effect=effect;
        this.is_newer=is_newer;
    }
    public ViewOffer(int effect,boolean is_newer,int time,int like,int follow){
        this.effect=effect;
        this.is_newer=is_newer;
        this.time=time;
        this.like=like;
        this.follow=follow;
    }
    public ViewOffer(int effect,boolean is_newer,int time,int like,int follow,String type){
        this.effect=effect;
        this.is_newer=is_newer;
        this.time=time;
        this.like=like;
        this.follow=follow;
        this.type=type;
    }

    @Override
    public int compareTo(ViewOffer offerData) {
        Integer i1=new Integer(effect);
        Integer i2=new Integer(offerData.effect);
        return i1.compareTo(i2);
    }
}
