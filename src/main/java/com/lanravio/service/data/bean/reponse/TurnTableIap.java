/*
 * Holds an offer id, an int minReward, a price kept as a string and the Turntable entries;
 * minReward is not checked against their counts.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class TurnTableIap implements Serializable {
    private static final long serialVersionUID = 3873600256125320117L;

    public String offerId;
    public int minReward;
    public String price;
    public List<Turntable> turntable;
}
