/*
 * Serializable pair of integer coin counts, stored as public fields with no logic.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class CoinsResponse implements Serializable {
    private static final long serialVersionUID = 8671863215221600588L;
    public int coins;
    public int unfollowRewardCoins;
}
