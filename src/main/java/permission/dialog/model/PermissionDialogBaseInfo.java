/*
 * Plain public fields shared by the dialog descriptions; PermissionDialogInfo and
 * PermissionRequestInfo both extend it, and nothing here checks or defaults the values.
 */
package permission.dialog.model;

public class PermissionDialogBaseInfo {
    public int width;
    public int height;
    public String messageText;
    public String titleText;
    public int iconResId;
    public int titleResId;
    public int messageResId;
    public int positiveResId;
    public int negativeResId;
    public int textColor;
    public String hint;
}
