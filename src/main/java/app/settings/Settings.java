/*
 * Configuration for the SDK, made only through Builder.build because the constructor is private.
 * PrivateControllerHolder reads the name as the app id, enabled as the logging switch and callback
 * as the privacy controller. Each build call creates a new Settings from the builder's current
 * fields, so one builder can produce several instances.
 */
package app.settings;

import app.sdk.core.api.settings.config.PrivacyController;

import androidx.annotation.NonNull;

public class Settings {

    private String name;
    private boolean enabled;
    private PrivacyController callback;

    /**
     * Copies the builder's values at construction, so later changes to the same builder do not
     * affect this instance.
     */
    private Settings (Builder builder) {
        // name and enabled are read through Builder's static accessors because those fields are
        // private. callback is read directly because it is a public field.
        setName(Builder.getName(builder));
        setEnabled(Builder.isEnabled(builder));
        this.callback = builder.callback;
    }
    private void setName(String name) {
        this.name = name;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public PrivacyController getCallback() {
        return callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The callback is the only field that can change after construction; name and enabled are
     * fixed once built.
     */
    public void setCallback(PrivacyController callback) {
        this.callback = callback;
    }

    /**
     * Unset fields keep Java defaults: name stays null and enabled stays false.
     */
    public static class Builder {
        /**
         * Being public, callback can be set without withCallback, including to null.
         */
        public PrivacyController callback;
        private String name;
        private boolean enabled;

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public Settings build() {
            return new Settings(this);
        }

        public Builder withName(@NonNull String name) {
            this.name = name;
            return this;
        }

        public Builder withCallback(@NonNull PrivacyController callback) {
            this.callback = callback;
            return this;
        }
        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
