package ads.report.sdk.base.model;

/**
 * A placement group of the SDK config, matched to placements by name.
 */
public class Catalog {
    /**
     * This is the key placements are matched by; label takes no part in the match.
     */
    public String name;
    public String label;
}
