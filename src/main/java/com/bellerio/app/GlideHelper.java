/*
 * Wraps Glide's static entry points so callers never call Glide directly; it holds no state and
 * cannot be instantiated. Each with... method passes its Activity, Fragment, View or Context to
 * Glide.with and casts the returned request manager to Anchor. Each such cast throws
 * ClassCastException unless Glide returns an Anchor. The other methods forward to Glide's
 * singleton accessor, its photo cache directory lookups and its test-only init, teardown and
 * hardware-bitmap hooks.
 */
package com.bellerio.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    private GlideHelper() {
    }

    @Deprecated
    @NonNull
    public static Anchor withFragment(@NonNull android.app.Fragment fragment) {
        // Takes the framework android.app.Fragment, unlike withSupportFragment, which takes the
        // androidx Fragment.
        return (Anchor) Glide.with(fragment);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        // Marked for tests only; the lint warning is suppressed so production code can still call
        // it.
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, as the annotation allows, when Glide finds no cache directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @param context   Any context.
     * @param cacheName The name of the subdirectory in which to store the cache.
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @VisibleForTesting
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void initGlide(Glide glide) {
        // Replaces the Glide singleton with a prebuilt instance; marked deprecated and test-only.
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlideWithBuilder(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the Glide singleton from the given builder instead of the default setup.
        Glide.init(context, builder);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDownGlide() {
        // Clears the Glide singleton, so the next Glide call sets it up again.
        Glide.tearDown();
    }

    @NonNull
    public static Anchor withActivity(@NonNull Activity activity) {
        return (Anchor) Glide.with(activity);
    }

    @NonNull
    public static Anchor withContext(@NonNull Context context) {
        return (Anchor) Glide.with(context);
    }

    @NonNull
    public static Anchor withView(@NonNull View view) {
        return (Anchor) Glide.with(view);
    }

    @NonNull
    public static Anchor withSupportFragment(@NonNull Fragment fragment) {
        return (Anchor) Glide.with(fragment);
    }

    @NonNull
    public static Anchor withFragmentActivity(@NonNull FragmentActivity fragmentActivity) {
        return (Anchor) Glide.with(fragmentActivity);
    }

}
