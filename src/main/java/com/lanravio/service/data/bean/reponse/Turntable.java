/*
 * Holds one entry with an int count and a type string, both taken as given.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class Turntable implements Serializable {
    private static final long serialVersionUID = 7016891123505597910L;

    public int count;
    public String type;
}
