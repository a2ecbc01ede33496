package com.bellerio.bean;

/**
 * A row of the city search list: the city name, whether it is the chosen city, and whether it is
 * the located one.
 */
public class SearchCityEntity {

    private final String cityName;
    /**
     * Mutable because the chosen city moves between rows; the name and the located mark are fixed.
     */
    private boolean check;
    private final boolean location;

    public SearchCityEntity(String cityName, boolean check, boolean location) {
        this.cityName = cityName;
        this.check = check;
        this.location = location;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getLocation() {
        return location;
    }
}
