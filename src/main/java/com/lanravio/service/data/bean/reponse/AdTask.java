/*
 * Plain serializable holder of public fields for one ad task, with no behavior; its fixed
 * serialVersionUID keeps older serialized instances readable.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class AdTask implements Serializable {

    private static final long serialVersionUID = -2657939408285214581L;
    public boolean must_click;
    public String provider_type;
    public int reward;
    public String provider_id;
    public String fb_interstitial_id;
    public String admob_reward_id;
    public String title;


}
