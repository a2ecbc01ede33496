// Stand-in for the OneWay ad SDK (mobi.oneway.export): a loaded feed ad.
package mobi.oneway.export.feed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;

public interface IFeedAd {
    String getTitle();

    String getIconImage();

    List<String> getImages();

    int getType();

    View getVideoView();

    void handleAdEvent(ViewGroup container, OWFeedAdEventListener listener);
}
