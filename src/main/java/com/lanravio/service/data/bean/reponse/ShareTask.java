/*
 * Holds the texts for a share entry, namely subtitle, source, title, message and url strings,
 * together with an int reward.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class ShareTask implements Serializable {
    private static final long serialVersionUID = -3270744844957610492L;

    public String subtitle;
    public String source;
    public String title;
    public String message;
    public String url;
    public int reward;
}
