/*
 * Serializable record of public fields for one custom ad entry; is_new is text rather than a
 * boolean, and reward is the only numeric field.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class CustomAdTask implements Serializable {

    private static final long serialVersionUID = 7100544622318120127L;
    public String id;
    public String marketLink;
    public String title;
    public String cover;
    public String btnTitle;
    public  int reward;
    public  String  webLink;
    public String is_new;
    public String description;
    public String kind;
    public String tag;
}
