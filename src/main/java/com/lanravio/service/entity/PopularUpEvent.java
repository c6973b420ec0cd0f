/*
 * Pairs a Popular.Data with an int type in one event object. Both are set in the constructor,
 * returned by getters and replaceable through setters.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.Popular;

public class PopularUpEvent {
    private static final String TAG = PopularUpEvent.class.getSimpleName();

    private Popular.Data data;
    private int type;

    public PopularUpEvent(Popular.Data data, int type) {
        this.data = data;
        this.type = type;
    }

    public Popular.Data getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(Popular.Data data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
