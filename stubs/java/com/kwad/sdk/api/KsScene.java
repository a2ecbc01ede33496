// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request (slot, size, count).
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int width;
    private final int adNum;
    private String bidResponse;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.width = builder.width;
        this.adNum = builder.adNum;
    }

    public long getPosId() {
        return posId;
    }

    public void setBidResponse(String bidResponse) {
        this.bidResponse = bidResponse;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
