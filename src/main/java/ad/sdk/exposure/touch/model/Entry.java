package ad.sdk.exposure.touch.model;

/**
 * One part of the touch state an ad view keeps (see state.Owner).
 */
public class Entry {
}
