/*
 * Holds five device-description strings and turns them into a JSONObject. putOpt skips null
 * values, so any unset field is simply absent from the output.
 */
package ads.report.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceInfoRecord {
    public String deviceInfo;
    public String screenInfo;
    public String osInfo;
    public String userInfo;
    public String realTimeInfo;

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.putOpt("deviceInfoList", this.deviceInfo);
            ret.putOpt("screenInfoList", this.screenInfo);
            ret.putOpt("osInfoList", this.osInfo);
            ret.putOpt("userInfoList", this.userInfo);
            ret.putOpt("realTimeInfoList", this.realTimeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If putOpt throws, the object is still returned with whatever keys were added before the
        // failure.
        return ret;
    }
}
