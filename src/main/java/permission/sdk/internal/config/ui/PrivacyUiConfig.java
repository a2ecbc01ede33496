package permission.sdk.internal.config.ui;

import com.galdetix.permissionsdk.ui.dialog.AbstractPmsDialog;

import permission.dialog.model.PermissionRequestInfo;

/**
 * Texts and styling of the privacy dialogs. The link texts (title, positiveText, message,
 * negativeText) are those of PermissionRequestInfo, read by PrivacySpanBuilder; owner, when set,
 * is the dialog shown instead of the default one.
 */
public class PrivacyUiConfig extends PermissionRequestInfo {
    public AbstractPmsDialog owner;
    /** Shows a "disagree" button whose click goes to the host instead of the second dialog. */
    public boolean showDisagree;
    public String supplement;
    public String privacyHint;
    public String privacyHintHtml;
    public boolean privacyHintVisible;
    /**
     * Text colors, background resources, background colors and corners each come as a pair, one
     * value for each of the two buttons.
     */
    public int positiveTextColor;
    public int negativeTextColor;
    public int positiveBackgroundRes;
    public int negativeBackgroundRes;
    public int positiveBackgroundColor;
    public int negativeBackgroundColor;
    public int positiveCorner;
    public int negativeCorner;
    public boolean negativeVisible;
}
