package com.bellerio.bean;

/**
 * A year, month and day as given (solar or lunar, as the caller uses it).
 */
public class DateInfo {

    private final int year;
    private final int month;
    private final int day;

    /**
     * No range check. Whether month is zero- or one-based is up to the caller.
     */
    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
