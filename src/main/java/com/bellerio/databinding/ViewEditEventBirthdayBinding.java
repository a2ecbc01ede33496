/*
 * Finds the views of the birthday event editing layout and keeps them as typed, final fields.
 * inflate puts that layout's views straight into a parent the caller supplies and then passes that
 * parent to bind, so getRoot returns the parent and not a separate root. bind looks up eight ids
 * in a fixed order and builds the object only when all eight are found. The first id that comes
 * back empty ends the search, and its resource name goes into a NullPointerException.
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

public final class ViewEditEventBirthdayBinding implements ViewBinding {
  /**
   * This is the view that bind searched, not a view from the layout itself; after inflate it is
   * the parent that was passed in.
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
   * Its id has no edit_event_birthday prefix and is also used by the other event editing bindings,
   * so inside one parent the lookup returns whichever match findViewById reaches first.
   */
  @NonNull
  public final ScrollView eventScroll;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded.
   */
  private ViewEditEventBirthdayBinding(@NonNull View rootView, @NonNull TextView dateView,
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
  public static ViewEditEventBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_event_birthday_date_view;
      // If the view under this id has a different type, the cast throws ClassCastException rather
      // than the missing-view exception below.
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_desc_view;
      EditText descView = (EditText) rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_name_edit_view;
      EditText nameEditView = (EditText) rootView.findViewById(id);
      if (nameEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_pick_date_layout;
      RelativeLayout pickDateLayout = (RelativeLayout) rootView.findViewById(id);
      if (pickDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_reminder_layout;
      LinearLayout reminderLayout = (LinearLayout) rootView.findViewById(id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_reminder_text_view;
      TextView reminderTextView = (TextView) rootView.findViewById(id);
      if (reminderTextView == null) {
        break missingId;
      }

      id = R.id.edit_event_birthday_solar_lunar_view;
      TextView solarLunarView = (TextView) rootView.findViewById(id);
      if (solarLunarView == null) {
        break missingId;
      }

      id = R.id.event_scroll;
      ScrollView eventScroll = (ScrollView) rootView.findViewById(id);
      if (eventScroll == null) {
        break missingId;
      }

      return new ViewEditEventBirthdayBinding(rootView, dateView, descView, nameEditView,
          pickDateLayout, reminderLayout, reminderTextView, solarLunarView, eventScroll);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // both the date and description views are absent, the message names the date view's id,
    // because checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEditEventBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not enforce anything at run time, so a null parent is rejected
    // here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent. bind then searches the parent's whole subtree, including any views the
    // parent already held.
    inflater.inflate(R.layout.view_edit_event_birthday, parent);
    return bind(parent);
  }
}
