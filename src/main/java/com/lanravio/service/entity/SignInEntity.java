/*
 * Holds one sign-in entry: a date string, a coin amount kept as text and a checked flag. All three
 * are set by the constructor and can be replaced through setters.
 */
package com.lanravio.service.entity;

public class SignInEntity {
    private static final String TAG = SignInEntity.class.getSimpleName();

    private String dateStr;
    /**
     * Stored as a String, so any numeric handling of the amount is left to the caller.
     */
    private String coinNum;
    /**
     * Read by isChecked() and written by setChecked(boolean).
     */
    private boolean isChecked;

    public SignInEntity(String dateStr, String coinNum, boolean isChecked) {
        this.dateStr = dateStr;
        this.coinNum = coinNum;
        this.isChecked = isChecked;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getDateStr() {
        return dateStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
