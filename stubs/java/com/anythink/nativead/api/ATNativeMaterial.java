// Stand-in for the TopOn (com.anythink) ad SDK: the material (texts, images, views) of a native ad.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    View getAdIconView();

    View getAdMediaView(Object... args);
}
