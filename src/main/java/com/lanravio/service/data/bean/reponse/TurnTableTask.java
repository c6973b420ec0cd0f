package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

/**
 * Groups a title and an int reward with an Iap and a Coin value, either of which may be null.
 */
public class TurnTableTask implements Serializable {
    private static final long serialVersionUID = -8021693827441745418L;

    public String title;
    public Iap iap;
    public Coin coin;
    public int reward;
}
