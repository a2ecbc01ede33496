package com.bellerio.utils;

import java.util.Locale;

public class DeviceUtils {

    /** Chinese week headers read best as one character a day ("日 一 二"), others as "Sun Mon". */
    public static boolean prefersShortestDayNames() {
        // Only the language is compared, so every "zh" region and script qualifies.
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
