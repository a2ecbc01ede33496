/*
 * Finds the seven views of the normal event editing layout and keeps them as final fields. This
 * layout has repeat views instead of reminder views and no description field. bind checks the ids
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. inflate
 * attaches the layout to a given parent and binds that parent, which getRoot then returns.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewEditEventNormalBinding implements ViewBinding {
  /**
   * Set to the view bind was handed; when created through inflate, that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final EditText nameEditView;

  @NonNull
  public final RelativeLayout pickDateLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final TextView repeatTextView;

  @NonNull
  public final TextView solarLunarView;

  /**
   * This id lacks the edit_event_normal prefix and is shared with the other event editing
   * bindings, so the match depends on which scroll view findViewById reaches first in the parent.
   */
  @NonNull
  public final ScrollView eventScroll;

  /**
   * Only bind calls this, and only after all seven views have been found.
   */
  private ViewEditEventNormalBinding(@NonNull View rootView, @NonNull TextView dateView,
      @NonNull EditText nameEditView, @NonNull RelativeLayout pickDateLayout,
      @NonNull LinearLayout repeatLayout, @NonNull TextView repeatTextView,
      @NonNull TextView solarLunarView, @NonNull ScrollView eventScroll) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.nameEditView = nameEditView;
    this.pickDateLayout = pickDateLayout;
    this.repeatLayout = repeatLayout;
    this.repeatTextView = repeatTextView;
    this.solarLunarView = solarLunarView;
    this.eventScroll = eventScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditEventNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_event_normal_date_view;
      // A view of another type under this id makes the cast throw ClassCastException.
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.edit_event_normal_name_edit_view;
      EditText nameEditView = (EditText) rootView.findViewById(id);
      if (nameEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_normal_pick_date_layout;
      RelativeLayout pickDateLayout = (RelativeLayout) rootView.findViewById(id);
      if (pickDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_normal_repeat_layout;
      LinearLayout repeatLayout = (LinearLayout) rootView.findViewById(id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_normal_repeat_text_view;
      TextView repeatTextView = (TextView) rootView.findViewById(id);
      if (repeatTextView == null) {
        break missingId;
      }

      id = R.id.edit_event_normal_solar_lunar_view;
      TextView solarLunarView = (TextView) rootView.findViewById(id);
      if (solarLunarView == null) {
        break missingId;
      }

      id = R.id.event_scroll;
      ScrollView eventScroll = (ScrollView) rootView.findViewById(id);
      if (eventScroll == null) {
        break missingId;
      }

      return new ViewEditEventNormalBinding(rootView, dateView, nameEditView, pickDateLayout,
          repeatLayout, repeatTextView, solarLunarView, eventScroll);
    }
    // The id left here is the first lookup that returned null. If, for example, the repeat layout
    // is missing, the message names it, and the text and scroll views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEditEventNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is given, the inflater adds the views to parent. bind then searches the
    // parent's full subtree.
    inflater.inflate(R.layout.view_edit_event_normal, parent);
    return bind(parent);
  }
}
