/*
 * Holds a list of Turntable entries together with an int effect and a button title string.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class TurnTableCoin implements Serializable {
    private static final long serialVersionUID = 4439602566652574589L;

    public List<Turntable> turntable;

    public int effect;

    public String btnTitle;

}
