/*
 * Adds drawables, display strings, a dismiss-on-click flag and a dialog instance to the shared
 * fields; title and message sit beside the inherited titleText and messageText.
 */
package permission.dialog.model;

import android.graphics.drawable.Drawable;

import com.galdetix.permissionsdk.ui.dialog.AbstractPmsDialog;

public class PermissionDialogInfo extends PermissionDialogBaseInfo {
    public Drawable icon;
    public Drawable iconBackground;
    public String title;
    public String message;
    public boolean dismissOnClick;
    public AbstractPmsDialog dialog;
}
