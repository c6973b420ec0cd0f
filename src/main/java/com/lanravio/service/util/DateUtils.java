/*
 * Date and duration helpers: week numbers, zero padding, clock-style duration strings, calendar
 * and ISO formatting, and a 12-hour check against a stored list of timestamps. Durations are in
 * milliseconds, and the clock-style outputs do not pad their fields.
 */
package com.lanravio.service.util;

import com.lanravio.service.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Weeks start on Monday, and the numbering otherwise follows the default locale's calendar
     * rules.
     */
    public static int getCurrentWeekOfYear() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Values above 99 are divided by ten and values up to 9 get a leading zero. So 150 gives "15",
     * 7 gives "07", and 42 stays "42".
     */
    public static String formatTwoDigitsClamped(int value) {
        if (value > 99) {
            value = value / 10;
        } else if (value <= 9) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * A duration longer than one hour goes to formatHms and anything else to formatMs. So
     * 5,400,000 ms gives "1:30:0" and 125,000 ms gives "2:5".
     */
    public static String formatDuration(long duration) {
        String showTime;
        if (duration > 1000 * 60 * 60) {
            showTime = formatHms(duration);
        } else if (duration <= 1000 * 60 * 60) {
            showTime = formatMs(duration);
        } else {
            showTime = formatHms(duration);
        }
        return showTime;
    }

    /**
     * Splits whole seconds into days, hours and minutes and leaves seconds out of the result. For
     * example, 90,061,000 ms is 90,061 s, which gives "1d 1h 1m".
     */
    public static String formatDhm(Long timeDifference) {
        long days = (int) (timeDifference / 1000) / (60 * 60 * 24);
        long leaveTime = (int) (timeDifference / 1000) % (60 * 60 * 24);

        long hours = leaveTime / 3600;
        leaveTime = leaveTime % 3600;

        long minutes = leaveTime / 60;
        leaveTime = leaveTime % 60;

        long secs = leaveTime % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(days);
        sb.append("d ");
        sb.append(hours);
        sb.append("h ");
        sb.append(minutes);
        sb.append("m");
        return sb.toString();
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        return df.format(date);
    }

    /**
     * True when more than the given number of hours separates the two times; for example, with
     * hours set to 12, times 13 hours apart give true.
     */
    public static boolean isWithinHours(Long currentTimeMillis, Long upTime, int hours) {
        return currentTimeMillis - upTime > hours * 60 * 60 * 1000;
    }

    public static String padTwoDigits(int unit) {
        return unit < 10 ? "0" + unit : String.valueOf(unit);
    }

    /**
     * Hours are not capped at 24 and fields are unpadded, so 3,723,000 ms gives "1:2:3".
     */
    public static String formatHms(Long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        Long hour = ms / hh;
        Long minute = (ms - hour * hh) / mi;
        Long second = (ms - hour * hh - minute * mi) / ss;
        return hour + ":" + minute + ":" + second;
    }

    public static String formatIsoDate(Date date) {
        if (date == null) {
            return "";
        }
        // Formats in UTC, matching the literal Z letter.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    /**
     * Minutes are not capped at 59, so 3,900,000 ms gives "65:0".
     */
    public static String formatMs(Long ms) {
        int ss = 1000;
        int mi = ss * 60;
        Long minute = ms / mi;
        Long second = (ms - minute * mi) / ss;
        return minute + ":" + second;
    }

    /**
     * Returns false until the configured list holds 300 entries. After that it takes the last
     * entry as a timestamp and returns true while no more than 12 hours have passed since it.
     */
    public static boolean isRateLimited(Long currentTimeMillis) {
        ArrayList<Long> userIconAndChannelIds = AppConfig.Companion.getInstance().getUserIconAndChannelIds();
        if (userIconAndChannelIds.size() < 300) {
            return false;
        }
        Long last300Time = userIconAndChannelIds.get(userIconAndChannelIds.size() - 1);
        return !isWithinHours(currentTimeMillis, last300Time, 12);
    }
}
