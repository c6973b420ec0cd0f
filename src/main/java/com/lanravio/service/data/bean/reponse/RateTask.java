/*
 * Holds a title, a url string and an int reward, all public and taken as given.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class RateTask implements Serializable {

    public String title;
    public String url;
    public int reward;
    private static final long serialVersionUID = 7927601118272922952L;
}
