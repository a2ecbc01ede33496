package app.ad.sdk.location;

import ad.location.LocationInfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Network, position and sensor facts sent with an ad request.
 */
public final class Entry {

    private Entry() {
    }

    public static String getIp() {
        return LocationInfo.InstanceHolder.INSTANCE.ip;
    }

    /** lat, lon */
    public static double[] getLocation(Context context) {
        return LocationInfo.InstanceHolder.INSTANCE.getCoordinates();
    }

    /** lat, lon, radius (0 when unknown) */
    public static double[] getLocationExtras(Context context) {
        double[] location = getLocation(context);
        // Missing entries become 0, and the radius is always 0. E.g. {31.2, 121.5} gives {31.2,
        // 121.5, 0}.
        return new double[]{location.length > 0 ? location[0] : 0, location.length > 1 ? location[1] : 0, 0};
    }

    /** 0 unknown or none, 1 wifi, 2 mobile, 3 other */
    public static int getConnectionType(Context context) {
        // Without ACCESS_NETWORK_STATE, the connectivity manager is not asked and 0 is returned.
        if (context == null || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Any other network type, e.g. Ethernet, reports 3.
                return 3;
        }
    }

    /** How many sensors the device has. */
    public static int getSensors(Context context) {
        // No context or no sensor service gives 0.
        SensorManager manager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        return manager != null ? manager.getSensorList(Sensor.TYPE_ALL).size() : 0;
    }

    /** 1 when the device has a gyroscope. */
    public static int getGyro(Context context) {
        SensorManager manager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null ? 1 : 0;
    }
}
