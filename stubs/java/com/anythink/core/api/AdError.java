// Stand-in for the TopOn (com.anythink) ad SDK: the error a failed load reports. No ad network is
// reached, so every load ends with one of these.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code:" + code + ", desc:" + desc;
    }
}
