/*
 * Holds three mutable per-ad state flags, each starting false.
 */
package com.jd.ad.sdk.model;

public class AdFlags {
    public boolean visible = false; // 可见
    public boolean clicked = false; // 点击
    public boolean finished = false; // 视频播放完成
}
