/*
 * Finds the eight views of the count-down-day event editing layout and exposes them as final
 * fields of one object. The only way to create an instance is through bind, which checks each id
 * in turn and throws a NullPointerException naming the first one it cannot find. inflate attaches
 * the layout's views to the given parent and binds that parent, so the parent becomes the root.
 * The field set matches the birthday binding, but the ids carry their own
 * edit_event_count_down_day prefix.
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

public final class ViewEditEventCountDownDayBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; when created through inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final EditText descView;

  @NonNull
  public final EditText nameEditView;

  @NonNull
  public final RelativeLayout pickDateLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final TextView solarLunarView;

  /**
   * Found through the shared event_scroll id rather than a prefixed one, so if another event
   * layout sits in the same parent, the lookup may return that layout's scroll view.
   */
  @NonNull
  public final ScrollView eventScroll;

  /**
   * Every argument reaching here is non-null, because bind calls this only after all eight lookups
   * have returned a view.
   */
  private ViewEditEventCountDownDayBinding(@NonNull View rootView, @NonNull TextView dateView,
      @NonNull EditText descView, @NonNull EditText nameEditView,
      @NonNull RelativeLayout pickDateLayout, @NonNull LinearLayout reminderLayout,
      @NonNull TextView reminderTextView, @NonNull TextView solarLunarView,
      @NonNull ScrollView eventScroll) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.descView = descView;
    this.nameEditView = nameEditView;
    this.pickDateLayout = pickDateLayout;
    this.reminderLayout = reminderLayout;
    this.reminderTextView = reminderTextView;
    this.solarLunarView = solarLunarView;
    this.eventScroll = eventScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditEventCountDownDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_event_count_down_day_date_view;
      // A view with this id but of another class causes a ClassCastException here instead of a
      // missing-view error.
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_desc_view;
      EditText descView = (EditText) rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_name_edit_view;
      EditText nameEditView = (EditText) rootView.findViewById(id);
      if (nameEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_pick_date_layout;
      RelativeLayout pickDateLayout = (RelativeLayout) rootView.findViewById(id);
      if (pickDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_reminder_layout;
      LinearLayout reminderLayout = (LinearLayout) rootView.findViewById(id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_reminder_text_view;
      TextView reminderTextView = (TextView) rootView.findViewById(id);
      if (reminderTextView == null) {
        break missingId;
      }

      id = R.id.edit_event_count_down_day_solar_lunar_view;
      TextView solarLunarView = (TextView) rootView.findViewById(id);
      if (solarLunarView == null) {
        break missingId;
      }

      id = R.id.event_scroll;
      ScrollView eventScroll = (ScrollView) rootView.findViewById(id);
      if (eventScroll == null) {
        break missingId;
      }

      return new ViewEditEventCountDownDayBinding(rootView, dateView, descView, nameEditView,
          pickDateLayout, reminderLayout, reminderTextView, solarLunarView, eventScroll);
    }
    // Only a break leads here. id is left at the first lookup that returned null; later ids are
    // never checked, so a message names just one missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEditEventCountDownDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent"; without this check the failure would
    // surface inside the inflater instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root makes the inflater attach the new views to it. bind(parent) then
    // scans everything under parent, not only the views just inflated.
    inflater.inflate(R.layout.view_edit_event_count_down_day, parent);
    return bind(parent);
  }
}
