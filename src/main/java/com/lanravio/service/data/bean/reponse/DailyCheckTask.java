/*
 * Serializable pair of a title and an integer reward, held in public fields.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class DailyCheckTask implements Serializable {

    private static final long serialVersionUID = 4260630676340777081L;
    public String title;
    public int reward;
}
