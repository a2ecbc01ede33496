/*
 * Binds the fragment_reminder_events layout, whose root is a LinearLayout, to eight typed fields:
 * a ListView of events with its empty-state views, an anchor view, an add icon and label, and a
 * notification row. Every instance is created along one path. inflate builds the tree, optionally
 * attaches it, and passes the root to bind. bind resolves each child by id in a fixed order before
 * the private constructor stores the views. Because bind throws on the first absent id, every
 * public field of a returned binding refers to a real view.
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

public final class FragmentReminderEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allEventsEmptyView;

  @NonNull
  public final ListView allEventsListView;

  /**
   * Typed only as View, so any widget under anchor_view satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView eventEmptyDataDetailTextView;

  @NonNull
  public final ImageView eventEmptyDataImageView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llOpenNotification;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so bind is the only way to create a binding; the constructor stores references and
   * does no checks of its own.
   */
  private FragmentReminderEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allEventsEmptyView, @NonNull ListView allEventsListView,
      @NonNull View anchorView, @NonNull TextView eventEmptyDataDetailTextView,
      @NonNull ImageView eventEmptyDataImageView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llOpenNotification, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.allEventsEmptyView = allEventsEmptyView;
    this.allEventsListView = allEventsListView;
    this.anchorView = anchorView;
    this.eventEmptyDataDetailTextView = eventEmptyDataDetailTextView;
    this.eventEmptyDataImageView = eventEmptyDataImageView;
    this.ivAdd = ivAdd;
    this.llOpenNotification = llOpenNotification;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take LayoutParams from it without being
    // attached; attaching is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminder_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderEventsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.all_events_empty_view;
      // findViewById searches the whole subtree under rootView, so these children need not be
      // direct children of the root.
      RelativeLayout allEventsEmptyView = rootView.findViewById(id);
      if (allEventsEmptyView == null) {
        break missingId;
      }

      id = R.id.all_events_list_view;
      ListView allEventsListView = rootView.findViewById(id);
      if (allEventsListView == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.event_empty_data_detail_text_view;
      TextView eventEmptyDataDetailTextView = rootView.findViewById(id);
      if (eventEmptyDataDetailTextView == null) {
        break missingId;
      }

      id = R.id.event_empty_data_image_view;
      ImageView eventEmptyDataImageView = rootView.findViewById(id);
      if (eventEmptyDataImageView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_open_notification;
      LinearLayout llOpenNotification = rootView.findViewById(id);
      if (llOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all eight lookups have succeeded.
      return new FragmentReminderEventsBinding((LinearLayout) rootView, allEventsEmptyView,
          allEventsListView, anchorView, eventEmptyDataDetailTextView, eventEmptyDataImageView,
          ivAdd, llOpenNotification, tvAdd);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing child; if only tv_add is absent, it names the tv_add entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
