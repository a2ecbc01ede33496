package com.jd.ad.sdk.render;

/**
 * Marks the inputs of one render.
 */
public interface RenderSpec {
}
