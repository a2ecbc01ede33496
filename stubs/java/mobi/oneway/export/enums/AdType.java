// Stand-in for the OneWay ad SDK (mobi.oneway.export): ad kinds.
package mobi.oneway.export.enums;

public enum AdType {
    splash, interactive, feed, rewarded
}
