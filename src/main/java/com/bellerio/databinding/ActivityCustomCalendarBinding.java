/*
 * Builds and validates the view holder for the activity_custom_calendar layout. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up ten child views by ID and
 * stops at the first one that is missing, reporting its resource name in a NullPointerException.
 * On success, the private constructor stores every view in a final field, so callers get a holder
 * whose views are all non-null. getRoot hands back the root LinearLayout.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

/**
 * viewbinding 样板代码。
 */
public final class ActivityCustomCalendarBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to LinearLayout. It is kept private and exposed
     * only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvDoubleLines;

    @NonNull
    public final TextView tvLarge;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSingleLine;

    @NonNull
    public final TextView tvStandard;

    @NonNull
    public final TextView tvSunday;

    /**
     * Private, so every instance comes from bind, which has already confirmed that each argument
     * is non-null.
     */
    private ActivityCustomCalendarBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rv, @NonNull TextView tvDoubleLines,
            @NonNull TextView tvLarge, @NonNull TextView tvMonday, @NonNull TextView tvSave, @NonNull TextView tvSingleLine,
            @NonNull TextView tvStandard, @NonNull TextView tvSunday) {
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.rv = rv;
        this.tvDoubleLines = tvDoubleLines;
        this.tvLarge = tvLarge;
        this.tvMonday = tvMonday;
        this.tvSave = tvSave;
        this.tvSingleLine = tvSingleLine;
        this.tvStandard = tvStandard;
        this.tvSunday = tvSunday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and no attachment, so the root is created without layout params from
     * any container.
     */
    @NonNull
    public static ActivityCustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even though attachToRoot is false, so the inflater can build
        // LayoutParams that fit that parent. Attaching is then done by hand below. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_custom_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomCalendarBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives a break and
        // identifies the view that was not found.
        int id;
        missingId: {
            // The ID is assigned before each lookup. For example, if rv is absent, id still holds
            // R.id.rv when the break happens.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = (RelativeLayout) rootView.findViewById(id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_double_lines;
            TextView tvDoubleLines = (TextView) rootView.findViewById(id);
            if (tvDoubleLines == null) {
                break missingId;
            }

            id = R.id.tv_large;
            TextView tvLarge = (TextView) rootView.findViewById(id);
            if (tvLarge == null) {
                break missingId;
            }

            id = R.id.tv_monday;
            TextView tvMonday = (TextView) rootView.findViewById(id);
            if (tvMonday == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = (TextView) rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_single_line;
            TextView tvSingleLine = (TextView) rootView.findViewById(id);
            if (tvSingleLine == null) {
                break missingId;
            }

            id = R.id.tv_standard;
            TextView tvStandard = (TextView) rootView.findViewById(id);
            if (tvStandard == null) {
                break missingId;
            }

            id = R.id.tv_sunday;
            TextView tvSunday = (TextView) rootView.findViewById(id);
            if (tvSunday == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the layout is not a LinearLayout. Each
            // child cast above fails the same way if the XML type differs.
            return new ActivityCustomCalendarBinding((LinearLayout) rootView, ivBack, rlTitleBar, rv, tvDoubleLines,
                    tvLarge, tvMonday, tvSave, tvSingleLine, tvStandard, tvSunday);
        }
        // getResourceName gives the full "package:type/entry" form. A missing rv therefore yields
        // a message ending in ":id/rv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
