// Stand-in for the Octopus ad SDK core (com.alratec.ad): the parts of an ad server answer the host
// reads.
package com.alratec.ad.internal.network;

public class ServerResponse {

    /** The "ad" mark or network logo shown on an ad. */
    public static class AdLogoInfo {
        private final String url;

        public AdLogoInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
