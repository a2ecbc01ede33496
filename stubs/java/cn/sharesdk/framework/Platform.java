/*
 * Stand-in for ShareSDK (Mob social sharing): a share target named as the SDK names it. Nothing
 * signs in to the target; isClientValid tells whether the target's app is installed.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    /** The package of the target's app. */
    public abstract String getClientPackage();

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** What goes to the target; a ShareContentCustomizeCallback may change it per target. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
