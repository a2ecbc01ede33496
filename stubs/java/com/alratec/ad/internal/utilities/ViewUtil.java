// Stand-in for the Octopus ad SDK core (com.alratec.ad): builds the frames that hold an ad's marks.
// The stand-in loads no image, so each frame is empty.
package com.alratec.ad.internal.utilities;

import android.content.Context;
import android.widget.FrameLayout;

import com.alratec.ad.internal.network.ServerResponse;

public class ViewUtil {
    public static FrameLayout createAdImageView(Context context, ServerResponse.AdLogoInfo info) {
        return new FrameLayout(context);
    }

    public static FrameLayout createLogoImageView(Context context, ServerResponse.AdLogoInfo info) {
        return new FrameLayout(context);
    }
}
