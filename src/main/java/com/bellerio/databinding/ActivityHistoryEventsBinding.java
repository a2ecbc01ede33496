/*
 * Binds the activity_history_events layout: the title bar, back icon, title text, an anchor view,
 * a list, and an empty-state group with its image and detail text. The inflate overloads inflate
 * the layout and pass the root to bind. bind checks eight ids in a fixed order and builds the
 * object only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id. getRoot hands back the LinearLayout given to the constructor, and the public fields
 * never change after construction.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityHistoryEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Kept as a plain View because the binding only needs it to exist under the root, not to be any
   * particular widget type.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView eventEmptyDetailText;

  @NonNull
  public final ImageView eventEmptyImage;

  @NonNull
  public final RelativeLayout historyEventsEmptyView;

  @NonNull
  public final ListView historyEventsList;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleMain;

  private ActivityHistoryEventsBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout titleBar, @NonNull View anchorView,
      @NonNull TextView eventEmptyDetailText, @NonNull ImageView eventEmptyImage,
      @NonNull RelativeLayout historyEventsEmptyView, @NonNull ListView historyEventsList,
      @NonNull ImageView titleBack, @NonNull TextView titleMain) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.anchorView = anchorView;
    this.eventEmptyDetailText = eventEmptyDetailText;
    this.eventEmptyImage = eventEmptyImage;
    this.historyEventsEmptyView = historyEventsEmptyView;
    this.historyEventsList = historyEventsList;
    this.titleBack = titleBack;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHistoryEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent the root gets no layout params
    // from a container, and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when the caller asks to attach, so bind below always
    // receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_history_events, parent, false);
    if (attachToParent) {
      // This step needs parent to be non-null whenever attachToParent is true; otherwise addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so when a lookup breaks out of this block, id names the view
    // that was missing.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.event_empty_data_detail_text_view;
      TextView eventEmptyDetailText = rootView.findViewById(id);
      if (eventEmptyDetailText == null) {
        break missingId;
      }

      id = R.id.event_empty_data_image_view;
      ImageView eventEmptyImage = rootView.findViewById(id);
      if (eventEmptyImage == null) {
        break missingId;
      }

      id = R.id.history_events_empty_view;
      RelativeLayout historyEventsEmptyView = rootView.findViewById(id);
      if (historyEventsEmptyView == null) {
        break missingId;
      }

      id = R.id.history_events_list_view;
      ListView historyEventsList = rootView.findViewById(id);
      if (historyEventsList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = rootView.findViewById(id);
      if (titleMain == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivityHistoryEventsBinding((LinearLayout) rootView, titleBar, anchorView,
          eventEmptyDetailText, eventEmptyImage, historyEventsEmptyView, historyEventsList,
          titleBack, titleMain);
    }
    // For example, if event_empty_data_image_view is absent, id still holds that value.
    // getResourceName turns it into its full resource name, and the exception message ends with
    // id/event_empty_data_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
