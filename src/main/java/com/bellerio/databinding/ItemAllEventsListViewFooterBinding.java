/*
 * Binds the item_all_events_list_view_footer resource, a RelativeLayout root holding one text
 * view, to typed fields. inflate creates the tree detached, adds it to a parent when
 * attachToParent is true, and calls bind. bind throws if the text view is absent, and getRoot
 * returns the root that bind received.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemAllEventsListViewFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventShowHistoryView;

  private ItemAllEventsListViewFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventShowHistoryView) {
    this.rootView = rootView;
    this.eventShowHistoryView = eventShowHistoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllEventsListViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllEventsListViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_events_list_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllEventsListViewFooterBinding bind(@NonNull View rootView) {
    // Only one view is required, so this check throws directly instead of breaking out of a block.
    int id = R.id.event_show_history_view;
    TextView eventShowHistoryView = rootView.findViewById(id);
    // A tree lacking event_show_history_view produces the message with that id's resource name.
    if (eventShowHistoryView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new ItemAllEventsListViewFooterBinding((RelativeLayout) rootView, eventShowHistoryView);
  }
}
