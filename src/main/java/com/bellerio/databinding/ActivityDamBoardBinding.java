/*
 * Wraps the activity_dam_board layout in a typed holder. inflate creates the tree and then
 * delegates to bind. bind resolves seven children, including the custom HuangLiView,
 * InfiniteViewPager and WeekHeaderView, in a fixed order. If any child cannot be found, bind
 * throws a NullPointerException naming the first missing ID. Otherwise every view goes into a
 * final field through the private constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.HuangLiView;
import com.bellerio.view.InfiniteViewPager;
import com.bellerio.view.WeekHeaderView;

/**
 * viewbinding 样板代码。
 */
public final class ActivityDamBoardBinding implements ViewBinding {
    /**
     * The root view from bind. It must be a LinearLayout, or the cast in bind fails.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout activityTitleBar;

    @NonNull
    public final FrameLayout flDamBoardShadow;

    @NonNull
    public final TextView titleDateTextView;

    @NonNull
    public final TextView tvCalendarUnlock;

    @NonNull
    public final HuangLiView viewDamBoardCardHuangli;

    @NonNull
    public final InfiniteViewPager vpDamBoardCalendar;

    @NonNull
    public final WeekHeaderView whvDamBoardWeekHeader;

    /**
     * Reachable only from bind, after all seven lookups have succeeded.
     */
    private ActivityDamBoardBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout activityTitleBar, @NonNull FrameLayout flDamBoardShadow,
            @NonNull TextView titleDateTextView, @NonNull TextView tvCalendarUnlock,
            @NonNull HuangLiView viewDamBoardCardHuangli, @NonNull InfiniteViewPager vpDamBoardCalendar,
            @NonNull WeekHeaderView whvDamBoardWeekHeader) {
        this.rootLayout = rootLayout;
        this.activityTitleBar = activityTitleBar;
        this.flDamBoardShadow = flDamBoardShadow;
        this.titleDateTextView = titleDateTextView;
        this.tvCalendarUnlock = tvCalendarUnlock;
        this.viewDamBoardCardHuangli = viewDamBoardCardHuangli;
        this.vpDamBoardCalendar = vpDamBoardCalendar;
        this.whvDamBoardWeekHeader = whvDamBoardWeekHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience overload that inflates the layout detached, with no parent.
     */
    @NonNull
    public static ActivityDamBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDamBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attachment happens only through the explicit addView.
        // The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_dam_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDamBoardBinding bind(@NonNull View rootView) {
        // Carries the ID of the lookup in progress. After a break it names the first view that was
        // not found.
        int id;
        missingId: {
            // Lookups run in alphabetical order of ID. If activity_title_bar is missing, that ID
            // is reported even when later views are missing too.
            id = R.id.activity_title_bar;
            RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
            if (activityTitleBar == null) {
                break missingId;
            }

            id = R.id.fl_dam_board_shadow;
            FrameLayout flDamBoardShadow = (FrameLayout) rootView.findViewById(id);
            if (flDamBoardShadow == null) {
                break missingId;
            }

            id = R.id.title_date_text_view;
            TextView titleDateTextView = (TextView) rootView.findViewById(id);
            if (titleDateTextView == null) {
                break missingId;
            }

            id = R.id.tv_calendar_unlock;
            TextView tvCalendarUnlock = (TextView) rootView.findViewById(id);
            if (tvCalendarUnlock == null) {
                break missingId;
            }

            id = R.id.view_dam_board_card_huangli;
            // The casts to the custom view classes require the XML to declare exactly these types
            // or subclasses of them.
            HuangLiView viewDamBoardCardHuangli = (HuangLiView) rootView.findViewById(id);
            if (viewDamBoardCardHuangli == null) {
                break missingId;
            }

            id = R.id.vp_dam_board_calendar;
            InfiniteViewPager vpDamBoardCalendar = (InfiniteViewPager) rootView.findViewById(id);
            if (vpDamBoardCalendar == null) {
                break missingId;
            }

            id = R.id.whv_dam_board_week_header;
            WeekHeaderView whvDamBoardWeekHeader = (WeekHeaderView) rootView.findViewById(id);
            if (whvDamBoardWeekHeader == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block, so none of the arguments is
            // null.
            return new ActivityDamBoardBinding((LinearLayout) rootView, activityTitleBar,
                    flDamBoardShadow, titleDateTextView, tvCalendarUnlock, viewDamBoardCardHuangli,
                    vpDamBoardCalendar, whvDamBoardWeekHeader);
        }
        // Reached only through a break. Resolves the integer ID to its "package:id/name" text for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
