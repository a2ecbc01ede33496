package com.jd.ad.sdk.dl.common;

/**
 * Constants shared by the ad types.
 */
public final class CommonConstants {

    private CommonConstants() {
    }

    /** Ad templates; the id is the one the ad server sends. */
    public enum AdTmp {
        /**
         * These ids must match what the server sends. The unlisted gaps are not mapped to any
         * template.
         */
        TEMPLATE_UNKNOWN(0),
        TEMPLATE_SPLASH_SINGLE_IMAGE_4(4),
        TEMPLATE_SPLASH_SINGLE_IMAGE_8(8),
        TEMPLATE_TEXT_ABOVE_IMAGE(11),
        TEMPLATE_TEXT_LEFT_IMAGE(12),
        TEMPLATE_TEXT_RIGHT_IMAGE(13),
        TEMPLATE_IMAGE_WITH_FLOAT(14),
        TEMPLATE_TEXT_ABOVE_IMAGE_WITH_FLOAT(15),
        TEMPLATE_TEXT_ABOVE_IMAGE_WITH_CREATIVITY(16);

        private final int templateId;

        AdTmp(int templateId) {
            this.templateId = templateId;
        }

        public int getTemplateId() {
            return templateId;
        }
    }

    /** Where the click area of a splash ad is. */
    public enum ClickAreaType {
        SERVER(0),
        FULL_SCREEN_CLICK(1);

        private final int templateId;

        ClickAreaType(int templateId) {
            this.templateId = templateId;
        }

        public int getTemplateId() {
            return templateId;
        }
    }

    /** What set off a click; the ordinal is reported. */
    public enum AdTriggerSourceType {
        /**
         * Reported by ordinal: CLICK is 0, SHAKE is 1, SLIDE_UP is 2. New values go last, or
         * earlier values change.
         */
        CLICK, SHAKE, SLIDE_UP
    }

    /** Which close control was used; the ordinal is reported. */
    public enum ClickFrom {
        /**
         * Reported by ordinal: CLOSE is 0, CUSTOM_CLOSE is 1. Reordering changes the reported
         * values.
         */
        CLOSE, CUSTOM_CLOSE
    }

    /** How an exposure was counted. */
    public enum ExposureType {
        /**
         * Indices start at 1, not at the ordinal. InterstitialRenderer passes EXPOSURE_VALID's 1.
         */
        EXPOSURE_VALID(1),
        EXPOSURE_FORCE(2);

        private final int index;

        ExposureType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
