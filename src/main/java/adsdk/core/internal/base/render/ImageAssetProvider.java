package adsdk.core.internal.base.render;

import android.content.Context;
import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

/**
 * Hands the dynamic template the material bitmaps loaded for its image assets, by asset id.
 */
public class ImageAssetProvider implements ImageAssetDelegate {
    /**
     * The map is kept as given, so bitmaps added to it later are also found.
     */
    public final Map<String, Bitmap> bitmaps;
    public final Context context;

    public ImageAssetProvider(Map<String, Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        // An asset id with no bitmap in the map gets null.
        return bitmaps.get(asset.getId());
    }
}
