/*
 * Turns location fixes from BaiduLocator into a matched CommonCity through CityMatcher and reports
 * the outcome to a LocationListener. The constructor only builds and configures the locator.
 * Locating begins when resume or a granted permission request calls startLocating. The paused flag
 * gates most callbacks. After the first matched city is reported, the latitude and longitude are
 * saved and the locator is stopped, so each start yields at most one success.
 */
package com.bellerio.utils.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.UserLocationStore;
import com.bellerio.permission.PermissionHelper;
import com.rj.util.statistic.StatisticHelper;

/**
 * Locate user city by Baidu Location SDK
 */
public class CityLocator {

    private BaiduLocator locator;
    private BDAbstractLocationListener locationCallback = new BDAbstractLocationListener() {

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int diag, int code, String message) {
            super.onLocDiagnosticMessage(diag, code, message);

            // Diagnostic messages count as failures, except while paused.
            if (!paused && listener != null) {
                listener.onLocationFailed();
            }
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A null fix or a location type of 167 is reported as a failure. This check does not
            // look at paused, so the failure is reported even while paused.
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                if (listener != null) {
                    listener.onLocationFailed();
                }
                return;
            }

            String cityName = bdLocation.getCity();
            String countyName = bdLocation.getDistrict();
            String provinceName = bdLocation.getProvince();
            String towmhipName = bdLocation.getTown();
            String streetName = bdLocation.getStreet();

            // When no city matches, nothing is reported and the locator keeps running, waiting for
            // the next fix.
            CommonCity city = CityMatcher.matchCity(context, provinceName, cityName, countyName, towmhipName, streetName);

            // The statistics location is recorded for every fix that gets here, even when no city
            // matches.
            StatisticHelper.setLocation(bdLocation.getLatitude(), bdLocation.getLongitude());

            if (city != null) {
                if (!paused && listener != null) {

                    city.setLocation(true);

                    // Longitude comes first. For example, longitude 116.4, latitude 39.9 and city
                    // id 101010100 give "116.4,39.9,101010100".
                    String latlng = String.format("%s,%s,%s", bdLocation.getLongitude(), bdLocation.getLatitude(), city.getCityId());

                    UserLocationStore.setLocationLatLng(context, latlng);

                    listener.onLocationSuccess(city);

                    // Stopping after success means later fixes do not report the city again until
                    // the locator is started once more.
                    locator.stop();
                }
            }
        }

    };
    private final Context context;
    private final LocationListener listener;
    private boolean paused;

    public CityLocator(Context context, LocationListener listener) {
        // The application context is kept, so the long-lived locator does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.paused = false;
        initLocator();
    }

    private void resumeLocation() {
        if (paused) {
            return;
        }
        startLocating();
    }

    private void initLocator() {
        locator = new BaiduLocator(context);
        locator.registerListener(locationCallback);
        locator.setOption(locator.getDefaultOption());
    }

    private void startLocating() {
        if (paused) {
            return;
        }
        try {
            if (locator == null) {
                initLocator();
            }
            locator.start();

        } catch (Exception e) {
            // A failure to create or start the locator is reported to the listener as a location
            // failure.
            if (listener != null) {
                listener.onLocationFailed();
            }
        }
    }

    public void resume() {
        paused = false;
        resumeLocation();
    }

    public void pause() {
        // The flag is set before stop, so any callback that arrives late is ignored.
        this.paused = true;
        locator.stop();
    }

    public void requestPermissionAndLocate(Context context) {
        paused = false;
        PermissionHelper.INSTANCE.checkLocationPermission(
                context, (granted, denied) -> {
                    // Locating resumes only when at least one permission is granted and none is
                    // denied.
                    if (granted != null && granted.length > 0
                            && (denied == null || denied.length <= 0)) {
                        resume();
                    }
                });
    }
}
