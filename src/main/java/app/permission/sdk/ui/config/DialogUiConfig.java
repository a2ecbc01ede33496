package app.permission.sdk.ui.config;

import android.graphics.drawable.Drawable;

import com.galdetix.permissionsdk.ui.dialog.AbstractPmsDialog;

/**
 * Texts, images and button styling of a permission dialog (the warning before a request and the
 * settings dialog after a permanent denial). Unset fields stay null or 0; owner, when set, is
 * the dialog shown instead of the default one.
 */
public class DialogUiConfig {
    public AbstractPmsDialog owner;
    // warning dialog
    public String title;
    public String mainText;
    public String subText;
    public String desc;
    public Drawable icon;
    public Drawable largeIcon;
    public Drawable background;
    /**
     * A colour left at 0 is also fully transparent, so an unset value and transparent look alike.
     */
    public int iconTint;
    public int color;
    public boolean enabled;
    // settings dialog
    public String titleText;
    public String foreverRejectTitle;
    public String foreverRejectContent;
    /** What the permission is for, and the text of the button that refuses it for good. */
    public String summary;
    public String forbidText;
    // buttons
    public String positiveText;
    public String negativeText;
    public int positiveTextColor;
    public int negativeTextColor;
    /**
     * These are resource ids; 0 is never a valid Android resource id, so it reads as unset.
     */
    public int positiveBackgroundRes;
    public int negativeBackgroundRes;
    public int positiveBackgroundColor;
    public int negativeBackgroundColor;
    public int positiveCorner;
    public int negativeCorner;
    /**
     * Starts false like every unset boolean here.
     */
    public boolean negativeVisible;
}
