/*
 * Serializable record of six public string fields describing one item; even price is stored as
 * text.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class Commodity implements Serializable {

    private static final long serialVersionUID = 4418075295472019132L;
    public String image;
    public String offerId;
    public String price;
    public String type;
    public String title;
    public String description;
}
