package com.galdetix.env;

/**
 * Look of the env settings pages: the activity theme and whether the status bar uses dark icons.
 */
public class JalvaVexConfig {
    private final int theme;
    private final boolean darkMode;

    /**
     * The values are copied at build time and cannot change afterwards.
     */
    private JalvaVexConfig(Builder builder) {
        this.theme = builder.theme;
        this.darkMode = builder.darkMode;
    }

    public int getTheme() {
        return theme;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public static class Builder {
        /**
         * Defaults: the base theme and dark status bar icons.
         */
        private int theme = R.style.JalvaVexBaseTheme;
        private boolean darkMode = true;

        public JalvaVexConfig build() {
            return new JalvaVexConfig(this);
        }
    }
}
