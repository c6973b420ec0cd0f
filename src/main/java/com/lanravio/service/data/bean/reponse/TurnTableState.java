package com.lanravio.service.data.bean.reponse;

/**
 * Holds two unchecked strings, type and state, and does not implement Serializable.
 */
public class TurnTableState {

    public String type;
    public String state;
}
