// Stand-in for the TopOn (com.anythink) ad SDK: the facts about a shown ad. The stand-in shows no
// ad, so this only carries what its creator put in.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    /**
     * Always 0; TopOn returns the ad's eCPM.
     */
    public double getEcpm() {
        return 0;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public String getScenarioId() {
        return scenarioId;
    }
}
