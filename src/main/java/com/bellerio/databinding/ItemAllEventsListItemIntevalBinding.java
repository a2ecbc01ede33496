/*
 * Binds the item_all_events_list_item_inteval resource, a RelativeLayout root with one text view,
 * to typed fields. inflate creates the tree detached, optionally adds it to a parent, and calls
 * bind. bind needs only one lookup, and the container field is the root view itself.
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

public final class ItemAllEventsListItemIntevalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView eventItemIntervalTimeView;

  private ItemAllEventsListItemIntevalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView eventItemIntervalTimeView) {
    this.rootView = rootView;
    this.container = container;
    this.eventItemIntervalTimeView = eventItemIntervalTimeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllEventsListItemIntevalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllEventsListItemIntevalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_events_list_item_inteval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllEventsListItemIntevalBinding bind(@NonNull View rootView) {
    // Taken from the root, so container and getRoot() are the same object. A root of any other
    // type throws ClassCastException.
    RelativeLayout container = (RelativeLayout) rootView;

    // With a single required view there is no labeled block. A failed lookup throws right away.
    int id = R.id.event_item_interval_time_view;
    TextView eventItemIntervalTimeView = rootView.findViewById(id);
    // The only way to reach the missing-view exception in this class is a tree without
    // event_item_interval_time_view.
    if (eventItemIntervalTimeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast again for the rootView field, alongside the container taken from the same
    // view.
    return new ItemAllEventsListItemIntevalBinding((RelativeLayout) rootView, container,
        eventItemIntervalTimeView);
  }
}
