package ads.report.model;

/**
 * One switch of the SDK config that the ad server sends.
 */
public class SdkConfigItem {
    /**
     * Fields left unset stay at null, 0 or 0.0f.
     */
    public String value;
    // 崩溃上报范围: "0" 全部, "1" 仅 SDK
    public String crt;
    public String appId;
    public int textSize;
    public float textScale;
}
