/*
 * Serializable record of public fields pairing a check-in day count with a reward and a flag.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class CheckinReward implements Serializable {
    private static final long serialVersionUID = 1778134006720485641L;
    public int checkin_days;
    public int reward;
    public boolean isSpecial;
}
