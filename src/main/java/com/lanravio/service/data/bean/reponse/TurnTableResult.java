/*
 * Holds an int index and a description string; this class does not implement Serializable.
 */
package com.lanravio.service.data.bean.reponse;

public class TurnTableResult {

    public int index;
    public String description;
}
