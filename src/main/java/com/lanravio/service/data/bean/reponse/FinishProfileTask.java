/*
 * Serializable record of public fields holding a task title and its integer reward.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class FinishProfileTask implements Serializable {

    private static final long serialVersionUID = -6769127694086518266L;
    public String title;
    public int reward;
}
