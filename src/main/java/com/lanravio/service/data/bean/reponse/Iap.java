/*
 * Serializable record of a minimum reward, a price string, an offer id and a Turntable list.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class Iap implements Serializable {

    private static final long serialVersionUID = 7057361188522072250L;
    public int minReward;
    public String price;
    public String offerId;

    public List<Turntable> turntable;

}
