/*
 * Binds the activity_dream_detail layout, whose root is a RelativeLayout. It resolves seventeen
 * direct views plus three included sub-layouts. inflate builds the tree and hands it to bind. bind
 * checks each ID in order and breaks out at the first null, which leads to a NullPointerException
 * naming that ID. The included layouts are found as plain Views and wrapped by
 * ViewEmptyDataBinding, ViewDataLoadingRedBinding and ViewNullDataBinding. The holder therefore
 * keeps the nested binding objects rather than the raw views. All fields are final and set once by
 * the private constructor.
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
import com.bellerio.view.CustomScrollView;
import com.bellerio.view.MeasureGridView;
import com.bellerio.view.OptimizeIconView;

/**
 * viewbinding 样板代码。
 */
public final class ActivityDreamDetailBinding implements ViewBinding {
    /**
     * Unlike the other activity bindings here, the root is a RelativeLayout, so getRoot returns
     * that type as well.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout activityTitleBar;

    @NonNull
    public final LinearLayout adDividerView;

    @NonNull
    public final TextView dreamDetailContent;

    /**
     * A nested binding, not a view. Its children are reached through its own fields, and its root
     * is the view found under dream_detail_empty_layout.
     */
    @NonNull
    public final ViewEmptyDataBinding dreamDetailEmptyLayout;

    @NonNull
    public final TextView dreamDetailKey;

    /**
     * Nested binding built from the view with ID dream_detail_loading_layout.
     */
    @NonNull
    public final ViewDataLoadingRedBinding dreamDetailLoadingLayout;

    /**
     * Nested binding built from the view with ID dream_detail_null_layout.
     */
    @NonNull
    public final ViewNullDataBinding dreamDetailNullLayout;

    @NonNull
    public final CustomScrollView dreamDetailScroll;

    @NonNull
    public final LinearLayout dreamSimilarContainer;

    @NonNull
    public final MeasureGridView dreamSimilarGridView;

    @NonNull
    public final FrameLayout flDreamDetailLocked;

    @NonNull
    public final LinearLayout llShareDream;

    @NonNull
    public final FrameLayout mobAdView;

    @NonNull
    public final ImageView shareBtn;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleDateTextView;

    @NonNull
    public final OptimizeIconView titleIconAdView;

    @NonNull
    public final TextView tvDreamDetailUnlock;

    @NonNull
    public final TextView tvShareTitle;

    @NonNull
    public final LinearLayout viewShareTitle;

    /**
     * Private. The only caller is bind, after all twenty lookups, including the three nested
     * bindings, have succeeded.
     */
    private ActivityDreamDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout activityTitleBar, @NonNull LinearLayout adDividerView,
            @NonNull TextView dreamDetailContent, @NonNull ViewEmptyDataBinding dreamDetailEmptyLayout,
            @NonNull TextView dreamDetailKey, @NonNull ViewDataLoadingRedBinding dreamDetailLoadingLayout,
            @NonNull ViewNullDataBinding dreamDetailNullLayout, @NonNull CustomScrollView dreamDetailScroll,
            @NonNull LinearLayout dreamSimilarContainer, @NonNull MeasureGridView dreamSimilarGridView,
            @NonNull FrameLayout flDreamDetailLocked, @NonNull LinearLayout llShareDream,
            @NonNull FrameLayout mobAdView, @NonNull ImageView shareBtn, @NonNull ImageView titleBack,
            @NonNull TextView titleDateTextView, @NonNull OptimizeIconView titleIconAdView,
            @NonNull TextView tvDreamDetailUnlock, @NonNull TextView tvShareTitle,
            @NonNull LinearLayout viewShareTitle) {
        this.rootLayout = rootLayout;
        this.activityTitleBar = activityTitleBar;
        this.adDividerView = adDividerView;
        this.dreamDetailContent = dreamDetailContent;
        this.dreamDetailEmptyLayout = dreamDetailEmptyLayout;
        this.dreamDetailKey = dreamDetailKey;
        this.dreamDetailLoadingLayout = dreamDetailLoadingLayout;
        this.dreamDetailNullLayout = dreamDetailNullLayout;
        this.dreamDetailScroll = dreamDetailScroll;
        this.dreamSimilarContainer = dreamSimilarContainer;
        this.dreamSimilarGridView = dreamSimilarGridView;
        this.flDreamDetailLocked = flDreamDetailLocked;
        this.llShareDream = llShareDream;
        this.mobAdView = mobAdView;
        this.shareBtn = shareBtn;
        this.titleBack = titleBack;
        this.titleDateTextView = titleDateTextView;
        this.titleIconAdView = titleIconAdView;
        this.tvDreamDetailUnlock = tvDreamDetailUnlock;
        this.tvShareTitle = tvShareTitle;
        this.viewShareTitle = viewShareTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false. The parent only shapes the LayoutParams, and addView
        // below performs the attachment when asked. A true flag with a null parent is not
        // supported, because addView is called on the parent.
        View root = inflater.inflate(R.layout.activity_dream_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDreamDetailBinding bind(@NonNull View rootView) {
        // Updated before every findViewById call, so after a break it holds the ID that returned
        // null.
        int id;
        missingId: {
            // The order of the checks decides which ID is reported when several views are missing:
            // the earliest one wins.
            id = R.id.activity_title_bar;
            RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
            if (activityTitleBar == null) {
                break missingId;
            }

            id = R.id.ad_divider_view;
            LinearLayout adDividerView = (LinearLayout) rootView.findViewById(id);
            if (adDividerView == null) {
                break missingId;
            }

            id = R.id.dream_detail_content;
            TextView dreamDetailContent = (TextView) rootView.findViewById(id);
            if (dreamDetailContent == null) {
                break missingId;
            }

            id = R.id.dream_detail_empty_layout;
            // Kept as a plain View because its type is determined by the included layout. The
            // nested binding's bind performs its own typed lookups.
            View dreamDetailEmptyLayout = rootView.findViewById(id);
            // Declared before the null check so that the break leaves it unassigned and unused. It
            // is filled only once the view is known to exist.
            ViewEmptyDataBinding binddreamDetailEmptyLayout;
            if (dreamDetailEmptyLayout == null) {
                break missingId;
            }
            // The view found here becomes the root that ViewEmptyDataBinding binds against.
            binddreamDetailEmptyLayout = ViewEmptyDataBinding.bind(dreamDetailEmptyLayout);

            id = R.id.dream_detail_key;
            TextView dreamDetailKey = (TextView) rootView.findViewById(id);
            if (dreamDetailKey == null) {
                break missingId;
            }

            id = R.id.dream_detail_loading_layout;
            View dreamDetailLoadingLayout = rootView.findViewById(id);
            ViewDataLoadingRedBinding binddreamDetailLoadingLayout;
            if (dreamDetailLoadingLayout == null) {
                break missingId;
            }
            // Same pattern as the empty layout: the found view is the root handed to
            // ViewDataLoadingRedBinding.bind.
            binddreamDetailLoadingLayout = ViewDataLoadingRedBinding.bind(dreamDetailLoadingLayout);

            id = R.id.dream_detail_null_layout;
            View dreamDetailNullLayout = rootView.findViewById(id);
            ViewNullDataBinding binddreamDetailNullLayout;
            if (dreamDetailNullLayout == null) {
                break missingId;
            }
            // Wraps the view found under dream_detail_null_layout in its ViewNullDataBinding.
            binddreamDetailNullLayout = ViewNullDataBinding.bind(dreamDetailNullLayout);

            id = R.id.dream_detail_scroll;
            CustomScrollView dreamDetailScroll = (CustomScrollView) rootView.findViewById(id);
            if (dreamDetailScroll == null) {
                break missingId;
            }

            id = R.id.dream_similar_container;
            LinearLayout dreamSimilarContainer = (LinearLayout) rootView.findViewById(id);
            if (dreamSimilarContainer == null) {
                break missingId;
            }

            id = R.id.dream_similar_gridView;
            MeasureGridView dreamSimilarGridView = (MeasureGridView) rootView.findViewById(id);
            if (dreamSimilarGridView == null) {
                break missingId;
            }

            id = R.id.fl_dream_detail_locked;
            FrameLayout flDreamDetailLocked = (FrameLayout) rootView.findViewById(id);
            if (flDreamDetailLocked == null) {
                break missingId;
            }

            id = R.id.ll_share_dream;
            LinearLayout llShareDream = (LinearLayout) rootView.findViewById(id);
            if (llShareDream == null) {
                break missingId;
            }

            id = R.id.mob_ad_view;
            FrameLayout mobAdView = (FrameLayout) rootView.findViewById(id);
            if (mobAdView == null) {
                break missingId;
            }

            id = R.id.share_btn;
            ImageView shareBtn = (ImageView) rootView.findViewById(id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = (ImageView) rootView.findViewById(id);
            if (titleBack == null) {
                break missingId;
            }

            // The same ID name is used in other layouts of the app. The lookup searches only
            // within this rootView, so it resolves to this layout's text view.
            id = R.id.title_date_text_view;
            TextView titleDateTextView = (TextView) rootView.findViewById(id);
            if (titleDateTextView == null) {
                break missingId;
            }

            id = R.id.title_icon_ad_view;
            // Cast to a custom view class. It fails with ClassCastException if the XML declares
            // another type.
            OptimizeIconView titleIconAdView = (OptimizeIconView) rootView.findViewById(id);
            if (titleIconAdView == null) {
                break missingId;
            }

            id = R.id.tv_dream_detail_unlock;
            TextView tvDreamDetailUnlock = (TextView) rootView.findViewById(id);
            if (tvDreamDetailUnlock == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            TextView tvShareTitle = (TextView) rootView.findViewById(id);
            if (tvShareTitle == null) {
                break missingId;
            }

            id = R.id.view_share_title;
            LinearLayout viewShareTitle = (LinearLayout) rootView.findViewById(id);
            if (viewShareTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. The nested binding objects are passed where the
            // other arguments are views.
            return new ActivityDreamDetailBinding((RelativeLayout) rootView, activityTitleBar,
                    adDividerView, dreamDetailContent, binddreamDetailEmptyLayout, dreamDetailKey,
                    binddreamDetailLoadingLayout, binddreamDetailNullLayout, dreamDetailScroll,
                    dreamSimilarContainer, dreamSimilarGridView, flDreamDetailLocked, llShareDream,
                    mobAdView, shareBtn, titleBack, titleDateTextView, titleIconAdView,
                    tvDreamDetailUnlock, tvShareTitle, viewShareTitle);
        }
        // Only a break reaches this line. The integer in id is turned into its "package:id/name"
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
