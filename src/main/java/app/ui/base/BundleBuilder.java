/*
 * Fluent wrapper that fills a Bundle. Each put method writes into the wrapped bundle and returns
 * this so calls can chain, and getBundle returns that same bundle instance.
 * ActivityNavigator.extractBundle reads only the first builder's bundle.
 */
package app.ui.base;

import android.os.Bundle;

import java.io.Serializable;

public class BundleBuilder {
    /**
     * The constructor stores whatever bundle it is given, so with null every put method throws
     * NullPointerException.
     */
    public Bundle bundle;

    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Starts from an empty Bundle.
     */
    public static BundleBuilder create() {
        return new BundleBuilder(new Bundle());
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public BundleBuilder putInt(String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putBundle(String key, Bundle extra) {
        this.bundle.putBundle(key, extra);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        this.bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putByteArray(String key, byte[] value) {
        this.bundle.putByteArray(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putIntArray(String key, int[] values) {
        this.bundle.putIntArray(key, values);
        return this;
    }

    public BundleBuilder putStringArray(String key, String[] stringArray) {
        this.bundle.putStringArray(key, stringArray);
        return this;
    }
}
