/*
 * Settings for a permission request dialog, added to the shared fields.
 * PrivacySpanBuilder.buildPrivacySpannable reads title, positiveText, message, negativeText and
 * themeColor to override its template, placeholder, titles and link color.
 */
package permission.dialog.model;

import com.galdetix.permissionsdk.bean.AppInfo;
import com.galdetix.permissionsdk.ui.dialog.AbstractPmsDialog;

import java.util.List;

public class PermissionRequestInfo extends PermissionDialogBaseInfo {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;

    public boolean showCloseButton;

    public List<AppInfo> permissions;
    /**
     * Zero means unset, and buildPrivacySpannable then keeps its default link color.
     */
    public int themeColor;

    public String linkText;

    public boolean cancelable;

    public AbstractPmsDialog dialog;
}
