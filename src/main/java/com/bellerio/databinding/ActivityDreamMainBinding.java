/*
 * Gives typed access to the activity_dream_main layout. inflate creates the tree and passes it to
 * bind. bind checks five children in order and throws a NullPointerException naming the first ID
 * it cannot find. Only when all five are present does bind store them, together with the
 * LinearLayout root, in final fields through the private constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.OptimizeIconView;

/**
 * viewbinding 样板代码。
 */
public final class ActivityDreamMainBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout activityTitleBar;

    @NonNull
    public final FrameLayout dreamMainContent;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleDateTextView;

    @NonNull
    public final OptimizeIconView titleIconAdView;

    /**
     * Called only by bind once all five views are confirmed non-null.
     */
    private ActivityDreamMainBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout activityTitleBar, @NonNull FrameLayout dreamMainContent,
            @NonNull ImageView titleBack, @NonNull TextView titleDateTextView,
            @NonNull OptimizeIconView titleIconAdView) {
        this.rootLayout = rootLayout;
        this.activityTitleBar = activityTitleBar;
        this.dreamMainContent = dreamMainContent;
        this.titleBack = titleBack;
        this.titleDateTextView = titleDateTextView;
        this.titleIconAdView = titleIconAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut that passes no parent and skips attaching.
     */
    @NonNull
    public static ActivityDreamMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDreamMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams, and addView attaches the root on request. A
        // true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_dream_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDreamMainBinding bind(@NonNull View rootView) {
        // Survives a break from the block below, so it can name the ID whose lookup returned null.
        int id;
        missingId: {
            // Set before the lookup. If activity_title_bar is absent, this ID is the one reported.
            id = R.id.activity_title_bar;
            RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
            if (activityTitleBar == null) {
                break missingId;
            }

            id = R.id.dream_main_content;
            FrameLayout dreamMainContent = (FrameLayout) rootView.findViewById(id);
            if (dreamMainContent == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = (ImageView) rootView.findViewById(id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_date_text_view;
            TextView titleDateTextView = (TextView) rootView.findViewById(id);
            if (titleDateTextView == null) {
                break missingId;
            }

            id = R.id.title_icon_ad_view;
            OptimizeIconView titleIconAdView = (OptimizeIconView) rootView.findViewById(id);
            if (titleIconAdView == null) {
                break missingId;
            }

            // Reached only if no break occurred. It fails with ClassCastException if the root is
            // not a LinearLayout.
            return new ActivityDreamMainBinding((LinearLayout) rootView, activityTitleBar,
                    dreamMainContent, titleBack, titleDateTextView, titleIconAdView);
        }
        // Turns the failing integer ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
