/*
 * Binds the item_all_events_list resource, a LinearLayout root with text views, an alarm icon, a
 * SwitchButton and two RelativeLayout groups, to typed fields. inflate creates the tree without
 * attaching it, adds it to a parent if requested, and hands it to bind. bind resolves nine ids in
 * a fixed order, stops at the first one missing, and throws with that id's name. Otherwise it
 * passes the views and the root to the private constructor, and getRoot returns that root.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.SwitchButton;

public final class ItemAllEventsListBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventItemIntervalLeftdayView;

  @NonNull
  public final ImageView eventItemNormalAlarmView;

  @NonNull
  public final RelativeLayout eventItemNormalContentView;

  /**
   * A SwitchButton from the app's view package; bind only finds it and does not configure it.
   */
  @NonNull
  public final SwitchButton eventItemNormalSwitchView;

  @NonNull
  public final TextView eventItemNormalTagView;

  @NonNull
  public final TextView eventItemNormalTimeView;

  @NonNull
  public final TextView eventItemNormalTitleView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitleSecondLine;

  private ItemAllEventsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventItemIntervalLeftdayView, @NonNull ImageView eventItemNormalAlarmView,
      @NonNull RelativeLayout eventItemNormalContentView,
      @NonNull SwitchButton eventItemNormalSwitchView, @NonNull TextView eventItemNormalTagView,
      @NonNull TextView eventItemNormalTimeView, @NonNull TextView eventItemNormalTitleView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitleSecondLine) {
    this.rootView = rootView;
    this.eventItemIntervalLeftdayView = eventItemIntervalLeftdayView;
    this.eventItemNormalAlarmView = eventItemNormalAlarmView;
    this.eventItemNormalContentView = eventItemNormalContentView;
    this.eventItemNormalSwitchView = eventItemNormalSwitchView;
    this.eventItemNormalTagView = eventItemNormalTagView;
    this.eventItemNormalTimeView = eventItemNormalTimeView;
    this.eventItemNormalTitleView = eventItemNormalTitleView;
    this.rlTitle = rlTitle;
    this.tvTitleSecondLine = tvTitleSecondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's own root. A given parent only
    // provides layout params, and adding to it happens below.
    View root = inflater.inflate(R.layout.item_all_events_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllEventsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The nine checks run top to bottom. The first id whose lookup returns null is the one
    // reported. For example, a tree without event_item_normal_switch_view and rl_title reports the
    // switch view, because it is checked fourth and rl_title eighth.
    missingId: {
      id = R.id.event_item_interval_leftday_view;
      TextView eventItemIntervalLeftdayView = rootView.findViewById(id);
      if (eventItemIntervalLeftdayView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_alarm_view;
      ImageView eventItemNormalAlarmView = rootView.findViewById(id);
      if (eventItemNormalAlarmView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_content_view;
      RelativeLayout eventItemNormalContentView = rootView.findViewById(id);
      if (eventItemNormalContentView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_switch_view;
      // findViewById is generic: a view under this id that is not a SwitchButton throws
      // ClassCastException here instead of the missing-view exception.
      SwitchButton eventItemNormalSwitchView = rootView.findViewById(id);
      if (eventItemNormalSwitchView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_tag_view;
      TextView eventItemNormalTagView = rootView.findViewById(id);
      if (eventItemNormalTagView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_time_view;
      TextView eventItemNormalTimeView = rootView.findViewById(id);
      if (eventItemNormalTimeView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_title_view;
      TextView eventItemNormalTitleView = rootView.findViewById(id);
      if (eventItemNormalTitleView == null) {
        break missingId;
      }

      // rl_title and tv_title_second_line are checked last, after all the event_item_* views.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second_line;
      TextView tvTitleSecondLine = rootView.findViewById(id);
      if (tvTitleSecondLine == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemAllEventsListBinding((LinearLayout) rootView, eventItemIntervalLeftdayView,
          eventItemNormalAlarmView, eventItemNormalContentView, eventItemNormalSwitchView,
          eventItemNormalTagView, eventItemNormalTimeView, eventItemNormalTitleView, rlTitle,
          tvTitleSecondLine);
    }
    // getResourceName maps the stored id to a package:type/entry name, so the message names the
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
