package ads.report.model;

import ads.report.sdk.base.model.Catalog;

import java.util.List;

/**
 * The SDK config that the ad server sends: placements, forbidden types and switches.
 */
public class SdkConfig {
    /**
     * These are plain public fields with no defaults, so any list or item stays null unless it is
     * set.
     */
    public List<Catalog> catalogs;
    public List<PlacementRecord> placementRecords;
    public List<ForbidConfig> forbidConfigs;
    public SdkConfigItem renderSwitch;
    public SdkConfigItem renderConfig;
    public SdkConfigItem crashConfig;
    public SdkConfigItem reportConfig;
}
