/*
 * Serializable holder of a button title, an integer effect and a list of Turntable entries.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.List;

public class Coin implements Serializable{

    private static final long serialVersionUID = -122512775634020536L;
    public String btnTitle;
    public int effect;

    public List<Turntable> turntable;

}
