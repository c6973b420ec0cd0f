/*
 * Holds two long values, reward and limit, with no check between them.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class InviteTask implements Serializable {
    private static final long serialVersionUID = -7256128196031606657L;
    public long reward;
    public long limit;
}
