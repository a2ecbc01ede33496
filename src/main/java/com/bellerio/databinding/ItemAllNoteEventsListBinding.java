/*
 * Wraps one inflated event-list row so callers reach its content area and two text views through
 * fields instead of repeated lookups. Both inflate overloads inflate the row layout, attach it to
 * a parent if asked, and hand the root to bind. bind looks up each child by id in a fixed order.
 * It stops at the first child that is absent and throws with that child's resource name; otherwise
 * it builds a holder whose fields never change.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemAllNoteEventsListBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  private ItemAllNoteEventsListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull TextView timeView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllNoteEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllNoteEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachment is done
    // by hand below; a null parent is accepted only when attachToParent is false, since addView is
    // otherwise called on null.
    View root = inflater.inflate(R.layout.item_all_note_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllNoteEventsListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the view being searched for,
    // so the code after the block reports exactly that view; a full success returns from inside
    // and never reaches the throw.
    missingId: {
      id = R.id.event_item_normal_content_view;
      RelativeLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_time_view;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.event_item_normal_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything other than a LinearLayout.
      return new ItemAllNoteEventsListBinding((LinearLayout) rootView, contentView, timeView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
