/*
 * Holds a single int view value, which reads 0 when never set.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class UnitPrice implements Serializable {
    private static final long serialVersionUID = -9078269095455516189L;
    public int view;
}
