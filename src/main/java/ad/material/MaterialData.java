/*
 * Plain holder of ad material values implementing JADMaterialData: callers fill the public fields
 * and each getter returns its field unchanged, so strings start empty, the two int fields start at
 * zero, and no getter returns null unless a field is set to null.
 */
package ad.material;

import com.jd.ad.sdk.dl.addata.JADMaterialData;

import java.util.Collections;
import java.util.List;

public class MaterialData implements JADMaterialData {
    public String title = "";
    public String description = "";
    /**
     * The default empty list cannot be modified; assign a new list instead of adding to it.
     */
    public List<String> imageUrls = Collections.emptyList();
    public int eventInteractionType;
    public String resource = "";
    public String videoUrl = "";
    public String downloadUrl = "";
    public int mediaSpecSetType;
    public String mediaStyle = "";

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getEventInteractionType() {
        return eventInteractionType;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public String getResource() {
        return resource;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int getMediaSpecSetType() {
        return mediaSpecSetType;
    }

    @Override
    public String getMediaStyle() {
        return mediaStyle;
    }
}
