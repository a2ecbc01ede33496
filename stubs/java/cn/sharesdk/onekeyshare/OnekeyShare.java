/*
 * Stand-in for ShareSDK's one-key share UI. show() hands the content to the system share sheet
 * (ACTION_SEND: the text with its link, or the image file) in place of the SDK's own platform
 * list, limited to the chosen target's app when one is set and installed. With a target set, the
 * listener hears onComplete once the content is handed on, onError when nothing can take it.
 */
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platformName;
    /**
     * silent, site, siteUrl, the venue fields and theme are only stored; show() never reads them,
     * though ShareSDK's one-key share does.
     */
    private boolean silent;
    private String titleUrl;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platformName = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** The SDK's authorising step is not part of this stand-in; nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    /** The app's file provider ("<package>.fileprovider") hands the file on; a plain file URI when it can't. */
    private static Uri imageUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null && customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        // imageUrl is never used here, whereas ShareSDK can share an image from its URL.
        if (!TextUtils.isEmpty(params.getImagePath()) && new File(params.getImagePath()).exists()) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, imageUri(context, new File(params.getImagePath())));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            String link = !TextUtils.isEmpty(params.getUrl()) ? params.getUrl() : titleUrl;
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(params.getText())) {
                text.append(params.getText());
            }
            if (!TextUtils.isEmpty(link)) {
                text.append(text.length() > 0 ? "\n" : "").append(link);
            }
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (!TextUtils.isEmpty(params.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        }
        Intent intent = send;
        if (platform != null && platform.isClientValid()) {
            send.setPackage(platform.getClientPackage());
        } else {
            intent = Intent.createChooser(send, params.getTitle());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            if (callback != null && platform != null) {
                callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null && platform != null) {
                callback.onError(platform, ACTION_SHARE, e);
            }
        }
    }
}
