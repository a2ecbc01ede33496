package com.jd.ad.sdk.splashsupport;

/**
 * Click area helpers of the splash ad.
 */
public final class Header {

    private Header() {
    }

    /**
     * The UI of a click area type: types 1 to 5 keep their number, anything else is type 1.
     */
    public static int getUiType(int areaType) {
        // For example 3 stays 3, while 0 or 6 become 1.
        return areaType >= 1 && areaType <= 5 ? areaType : 1;
    }
}
