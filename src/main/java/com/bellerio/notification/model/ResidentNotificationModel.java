package com.bellerio.notification.model;

/**
 * What the resident notification shows: today's weather for the current city, the lunar date,
 * today's yi/ji and the festival line. An empty model shows the lunar/yi-ji part only.
 */
public class ResidentNotificationModel {

    private String city;
    /**
     * Left 0 by the empty constructor, as no weather is shown then.
     */
    private int weatherIconRes;
    private String tempRange;
    private String currentTemp;
    /** 1 when weather data exists for the city: the weather button then opens the 15-day page. */
    private int fifteenDaysWeather = -1;
    private String lunarDate;
    private String yi;
    private String ji;
    private String festival;

    /**
     * Leaves the text fields null and fifteenDaysWeather at -1, the no-weather value.
     */
    public ResidentNotificationModel() {
    }

    /**
     * There are no setters, so each field is fixed here. Showing changed data takes a new model.
     */
    public ResidentNotificationModel(String city, int weatherIconRes, String tempRange, String currentTemp,
                                     int fifteenDaysWeather, String lunarDate, String yi, String ji,
                                     String festival) {
        this.city = city;
        this.weatherIconRes = weatherIconRes;
        this.tempRange = tempRange;
        this.currentTemp = currentTemp;
        this.fifteenDaysWeather = fifteenDaysWeather;
        this.lunarDate = lunarDate;
        this.yi = yi;
        this.ji = ji;
        this.festival = festival;
    }

    public String getCity() {
        return city;
    }

    public int getWeatherIconRes() {
        return weatherIconRes;
    }

    public String getTempRange() {
        return tempRange;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public int getFifteenDaysWeather() {
        return fifteenDaysWeather;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }

    public String getFestival() {
        return festival;
    }
}
