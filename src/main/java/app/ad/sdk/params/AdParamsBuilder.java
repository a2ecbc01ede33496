/*
 * Builds the request fields used for cheat checks from device state and recorded touch points.
 * buildTouchParams turns the stored lastMove and the given timing and screen values into a
 * JSONObject, which can be passed to buildAcParams as its "ppc" entry beside many device, network,
 * location and screen readings. buildTrailSample separately turns a list of MoveEntity points into
 * a short trail string. Each JSON builder catches JSONException, logs it and still returns
 * whatever was filled in before the failure.
 */
package app.ad.sdk.params;

import ad.location.DeviceInfo;
import ad.location.DeviceInfo2;
import app.ad.sdk.location.Entry;
import ad.location.LocationInfo;
import ad.location.NetworkInfo2;
import ad.location.ScreenInfo;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import app.text.TextBuilder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.PrivateControllerHolder;
import com.jd.ad.sdk.util.HardwareInfo;
import com.jd.ad.sdk.util.JitterFormatter;

/**
 * 请求参数构造器
 */
public class AdParamsBuilder {

    /**
     * 滑动轨迹
     */
    public final List<MoveEntity> moves = new ArrayList<>();
    /**
     * 按下触摸点
     */
    public MoveEntity downMove;
    /**
     * 最后触摸点
     */
    public MoveEntity lastMove;

    /**
     * 按指定的间隔，对所有点进行采样
     *
     * @param movesList   滑动轨迹点
     * @param divideCount 采样间隔
     */
    public final String buildTrailSample(List<MoveEntity> movesList, int divideCount) {
        // 采样间隔不能小于1，且样本数量应大于或等于间隔
        if (divideCount < 1 || movesList.size() < divideCount) {
            return "";
        }

        // 采样点个数，最多9条
        int count = (int) Math.floor(movesList.size() / divideCount);
        if (count > 9) {
            count = 9;
        }
        // 按照步长采样
        ArrayList<MoveEntity> trailList = new ArrayList<>();
        // Takes the last point of each step: with divideCount 3 the indices are 2, 5, 8 and so on,
        // never past size - 1 because count * divideCount is at most the list size.
        for (int i = 1; i <= count; i++) {
            trailList.add(movesList.get(i * divideCount - 1));
        }

        // 转换为轨迹字符串格式："|x,y,与上一点的时间差"
        long lastTime = trailList.get(0).timestamp;
        StringBuilder sb = new StringBuilder();
        for (MoveEntity e : trailList) {
            sb.append("|").append(e.positionX).append(",").append(e.positionY).append(",").append(e.timestamp - lastTime);
            lastTime = e.timestamp;
        }

        return sb.toString();
    }

    /**
     * 构造判断作弊需要的字段
     *
     * @param cheat PPC参数
     * @return json
     */
    public final String buildAcParams(JSONObject cheat) {
        JSONObject acParams = new JSONObject();
        try {
            // All device readers below share this one Context; putOpt leaves out any key whose
            // value is null.
            Context context = PrivateControllerHolder.getContext();
            acParams.putOpt("af", DeviceInfo.isAppInForeground());
            acParams.putOpt("sof", DeviceInfo.isScreenOn2(context));
            acParams.putOpt("sl", DeviceInfo.isKeyguardLocked(context));
            acParams.putOpt("rc", DeviceInfo.getChargeStatus(context));
            acParams.putOpt("em", DeviceInfo.isEmulator());
            acParams.putOpt("jbr", DeviceInfo2.isJailbroken());
            acParams.putOpt("ip", Entry.getIp());

            acParams.putOpt("bundle", NetworkInfo2.getBundleId(context));
            double[] img = Entry.getLocation(context);
            JSONObject geo = new JSONObject();
            geo.put("lat", img[0]);
            geo.put("lon", img[1]);
            acParams.putOpt("geo", geo);

            // At least three values are read from this array and index 2 is the radius; a radius
            // of exactly 0 is sent as -1.
            double[] Img = Entry.getLocationExtras(context);
            JSONObject ext = new JSONObject();
            if (Img[2] == 0) {
                ext.put("radius", -1);
            } else {
                ext.put("radius", Img[2]);
            }
            acParams.putOpt("ext", ext);

            // Fixed values: os is always "android", and flashver, fingerprint, makephoneavailable
            // and touchidavailable are constants rather than readings.
            acParams.putOpt("os", "android");
            acParams.putOpt("osv", DeviceInfo2.getOsVersion());
            acParams.putOpt("model", DeviceInfo.getModel());
            acParams.putOpt("hwv", DeviceInfo.getHardwareVersion());

            // 添加 ppc 相关数据
            acParams.putOpt("ppc", cheat);

            acParams.putOpt("osupdatetime", DeviceInfo2.getOsUpdateTime());
            acParams.putOpt("didmd5", NetworkInfo2.getDidCustom());
            acParams.putOpt("oid", NetworkInfo2.getOidCustom());
            acParams.putOpt("ua", DeviceInfo2.getUserAgent());

            acParams.putOpt("connectiontype", Entry.getConnectionType(context));
            acParams.putOpt("make", DeviceInfo.getManufacturer());
            acParams.putOpt("hwmodel", DeviceInfo.getDevice());
            acParams.putOpt("hwmachine", DeviceInfo.getBuildId());
            acParams.putOpt("hardware", DeviceInfo.getHardware());

            acParams.putOpt("carrier", NetworkInfo2.getCarrier(context));
            acParams.putOpt("flashver", "");

            acParams.putOpt("language", DeviceInfo2.getLanguage2());

            acParams.putOpt("screenwidth", ScreenInfo.getScreenWidth(context));
            acParams.putOpt("screenheight", ScreenInfo.getScreenHeight(context));
            acParams.putOpt("ppi", ScreenInfo.getPpi(context));
            acParams.putOpt("countrycode", NetworkInfo2.getCountryCode(context));
            acParams.putOpt("mobilenetworkcode", NetworkInfo2.getMobileNetworkCode(context));
            acParams.putOpt("sysmemory", DeviceInfo.getSysMemory());
            acParams.putOpt("sysdisksize", DeviceInfo.getSystemDiskSize(context));
            acParams.putOpt("machinetype", DeviceInfo.getMachineType());
            acParams.putOpt("board", DeviceInfo.getBoard());
            acParams.putOpt("bootloader", DeviceInfo.getBootloader());
            acParams.putOpt("display", ScreenInfo.getDisplay());
            acParams.putOpt("fingerprint", "");
            acParams.putOpt("freediskspace", DeviceInfo.getFreeDiskSpace(context));

            // 获取是否支持CPU相关属性，是：则查询相关值补齐值，否则赋空字符串
            boolean supportedCPUInfo = LocationInfo.InstanceHolder.INSTANCE.tags.contains("cpuFrequency");
            acParams.putOpt("cpufrequency", supportedCPUInfo ? HardwareInfo.readCpuFrequency("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq") : "");

            acParams.putOpt("maxcpufrequency", DeviceInfo.getMaxCpuFrequency());
            acParams.putOpt("mincpufrequency", DeviceInfo.getMinCpuFrequency());
            acParams.putOpt("cputype", DeviceInfo.getCpuType());
            // 收集传感器信息
            acParams.putOpt("sensors", Entry.getSensors(context));
            acParams.putOpt("physicalcpu", DeviceInfo.getPhysicalCpuCount());

            // 其他
            acParams.putOpt("makephoneavailable", -1);
            acParams.putOpt("touchidavailable", -1);
            acParams.putOpt("remainingbatterylevel", DeviceInfo.getBatteryLevel(context));
            acParams.putOpt("plugged", DeviceInfo.getPluggedType(context));

            acParams.putOpt("sdkapilevel", DeviceInfo2.getOsApiVersion());

            acParams.putOpt("gyro", Entry.getGyro(context));
            acParams.putOpt("jdappinstalled", DeviceInfo2.isJdAppInstalled());

            Logger.logDebug("Cheat AC Params: " + acParams.toString());
        } catch (JSONException e) {
            // On failure the fields added so far are kept and returned below, so callers may get a
            // partial JSON string.
            Logger.logError(null, TextBuilder.newBuilder("Exception: ").append(e.toString()).toString());
        }
        return acParams.toString();
    }

    /**
     * builds PPC
     *
     * @param lastTouchUpTime        最后一次点击事件时间戳
     * @param firstDownUpTime        第一次点击事件的时间戳
     * @param screenWidth            屏幕宽度
     * @param screenHeight           屏幕高度
     * @param firstTouchInteractInfo 触摸事件点击参数
     * @return JSONObject
     */
    public final JSONObject buildTouchParams(long lastTouchUpTime,
                                             long firstDownUpTime,
                                             int screenWidth,
                                             int screenHeight,
                                             MoveEntity firstTouchInteractInfo) {

        JSONObject ppc = new JSONObject();
        try {
            // last_down_up_time
            ppc.putOpt("last_down_up_time", JitterFormatter.formatWithJitter(lastTouchUpTime));
            // first_move_up_time
            ppc.putOpt("first_move_up_time", JitterFormatter.formatWithJitter(firstDownUpTime));
            // screen_width_and_height
            ppc.putOpt("screen_width", JitterFormatter.formatWithJitter(screenWidth));
            ppc.putOpt("screen_height", JitterFormatter.formatWithJitter(screenHeight));

            // Both points are needed because time is lastMove's timestamp minus the first touch's,
            // e.g. 1500 - 1200 = 300 before formatting.
            if (lastMove != null && firstTouchInteractInfo != null) {// 如果有最后触摸点，则传入数据
                final String x = JitterFormatter.formatWithJitter(lastMove.positionX);
                final String y = JitterFormatter.formatWithJitter(lastMove.positionY);
                final String timeStap = JitterFormatter.formatWithJitter(lastMove.timestamp - firstTouchInteractInfo.timestamp);
                JSONObject childSelector = new JSONObject();
                childSelector.put("x", x);
                childSelector.put("y", y);
                childSelector.put("time", timeStap);
                ppc.putOpt("last_position", childSelector);
            } else {// 没有最后触摸点，则传入0
                final String x = JitterFormatter.formatWithJitter(0.0);
                final String y = JitterFormatter.formatWithJitter(0.0);
                final String timeStap = JitterFormatter.formatWithJitter(0.0);
                JSONObject childSelector = new JSONObject();
                childSelector.put("x", x);
                childSelector.put("y", y);
                childSelector.put("time", timeStap);
                ppc.putOpt("last_position", childSelector);
            }

            // Same af, sof, sl, rc and em readings as buildAcParams, but each value goes through
            // formatWithJitter here.
            ppc.putOpt("af", JitterFormatter.formatWithJitter(DeviceInfo.isAppInForeground()));
            ppc.putOpt("sof", JitterFormatter.formatWithJitter(DeviceInfo.isScreenOn2(PrivateControllerHolder.getContext())));
            ppc.putOpt("sl", JitterFormatter.formatWithJitter(DeviceInfo.isKeyguardLocked(PrivateControllerHolder.getContext())));
            ppc.putOpt("rc", JitterFormatter.formatWithJitter(DeviceInfo.getChargeStatus(PrivateControllerHolder.getContext())));
            ppc.putOpt("em", JitterFormatter.formatWithJitter(DeviceInfo.isEmulator()));

            Logger.logDebug("Cheat PPC Params: " + ppc.toString());
        } catch (JSONException e) {
            Logger.logError(null, TextBuilder.newBuilder("Exception: ").append(e.toString()).toString());
        }
        // Returned even after a JSONException, holding only the keys added before it.
        return ppc;
    }
}
