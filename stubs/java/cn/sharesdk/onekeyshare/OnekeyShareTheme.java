/* Stand-in for ShareSDK's one-key share UI: the look of the platform list. */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC,
    SKYBLUE
}
