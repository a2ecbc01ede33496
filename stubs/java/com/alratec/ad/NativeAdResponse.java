// Stand-in for the Octopus ad SDK core (com.alratec.ad): a loaded native ad. The stand-in never
// loads one.
package com.alratec.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alratec.ad.internal.nativead.NativeAdEventListener;
import com.alratec.ad.internal.network.ServerResponse;

import java.util.List;

public interface NativeAdResponse {
    int getPrice();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrls();

    List<String> getTextList();

    String getButtonText();

    String getLogoUrl();

    String getTextLogoUrl();

    ServerResponse.AdLogoInfo getLogoInfo();

    ServerResponse.AdLogoInfo getTextLogoInfo();

    Bitmap getLogo(Context context);

    Bitmap getTextLogo(Context context);

    void setTag(String tag);

    void bindUnifiedView(ViewGroup container, List<View> clickViews, NativeAdEventListener listener);
}
