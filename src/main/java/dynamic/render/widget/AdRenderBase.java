/*
 * Empty subclass of Lottie's FontAssetDelegate that adds no behavior.
 */
package dynamic.render.widget;

import com.airbnb.lottie.FontAssetDelegate;

public class AdRenderBase extends FontAssetDelegate {

}
