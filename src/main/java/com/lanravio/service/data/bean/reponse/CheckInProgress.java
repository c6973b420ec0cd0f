/*
 * Holds a countdown in seconds and a day count, and turns the countdown into clock text.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class CheckInProgress implements Serializable {

    private static final long serialVersionUID = -7278211499037626272L;
    public int countdown;
    public int days;


    public int getCountdown() {
        return countdown;
    }

    // Formats the countdown in seconds as HH:MM:SS, or "0" when it is zero
    public String getCountdownTime(){
        if (countdown == 0) return "0";
        // Example: countdown 3725 gives hour 1, minute (3725-3600)/60 = 2 and second 5, formatted
        // as "01:02:05"; hours above 99 print with more than two digits.
        int hour = countdown/3600;
        int minute = (countdown-hour*3600) / 60;
        int second = countdown - hour*3600 - minute*60;
        return (hour > 9 ? ""+hour : "0"+hour) + ":" + (minute > 9? ""+minute : "0"+minute) + ":" + (second > 9? ""+second : "0"+second);
    }

    public int getDays() {
        return days;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setDays(int days) {
        this.days = days;
    }

}
