package dynamic.render.widget;

import com.jd.ad.sdk.render.RenderBase;

/**
 * Adds nothing to RenderBase.
 */
public class AdRenderBase extends RenderBase {

}
