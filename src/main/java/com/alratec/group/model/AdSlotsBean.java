package com.alratec.group.model;

import java.util.List;

/**
 * A slot's config: forwards (tries), each with the buyers (networks) asked and the views they
 * render into.
 */
public class AdSlotsBean {
    /**
     * Null when the config has no forwards; BaseAd.load then makes no workers and fails the
     * request.
     */
    private List<ForwardBean> forwards;

    public List<ForwardBean> getForwards() {
        return forwards;
    }

    public static class ForwardBean {
        private long sleepTime;
        /**
         * May be null; BaseAd.load skips a forward without buyers.
         */
        private List<BuyerBean> buyers;
        private List<RenderViewBean> renderViews;

        /** How long the forward's workers wait before loading. */
        public long getSleepTime() {
            return sleepTime;
        }

        public List<BuyerBean> getBuyers() {
            return buyers;
        }

        public List<RenderViewBean> getRenderViews() {
            return renderViews;
        }
    }

    public static class BuyerBean {
        /**
         * The worker's key in BaseAd's worker map; a later buyer with the same id replaces the
         * earlier worker there.
         */
        private String id;
        private String sdkId;
        private String slotId;
        private String renderType;
        private String bidType;
        private String bidResponse;

        public String getId() {
            return id;
        }

        /** The network's app id. */
        public String getSdkId() {
            return sdkId;
        }

        /** The network's ad unit id. */
        public String getSlotId() {
            return slotId;
        }

        /** The network: "GDT", "CSJ", "KS", "OCTOPUS", ... */
        public String getRenderType() {
            return renderType;
        }

        /** "S2S" when the server bids for the network. */
        public String getBidType() {
            return bidType;
        }

        public String getBidResponse() {
            return bidResponse;
        }
    }

    public static class RenderViewBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}
