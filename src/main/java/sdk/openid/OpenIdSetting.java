/*
 * A named on/off setting whose Boolean may be null, meaning it was never set.
 */
package sdk.openid;

import android.text.TextUtils;

class OpenIdSetting {

    String name;
    Boolean enabled;

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        if (enabled != null) {
            return enabled.booleanValue();
        }
        return false;
    }

    boolean isEnabledSet() {
        return enabled != null;
    }

    boolean matchesName(String name) {
        // A null or empty argument never matches, even when this name is also empty or null.
        if (TextUtils.isEmpty(name))
            return false;
        return TextUtils.equals(this.name, name);
    }

    void setName(String name) {
        this.name = name;
    }

}
