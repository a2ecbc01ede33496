/*
 * Resolves the eight views of the memorise event editing layout into typed fields held by one
 * object. inflate adds the layout's contents to a caller-supplied parent and binds that parent,
 * while bind can also be called on any view that already contains these ids. Lookups run in a
 * fixed order inside a labelled block, and the first id that returns null becomes the
 * NullPointerException message. After construction the fields never change, so the binding keeps
 * referring to the views found at bind time.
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

public final class ViewEditEventMemoriseBinding implements ViewBinding {
  /**
   * The view that lookups ran against; it belongs to the caller, and after inflate it is the
   * parent, not an inflated root.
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
   * Uses the event_scroll id that the other event editing bindings also use. With two such layouts
   * in one parent, findViewById returns the first match it reaches.
   */
  @NonNull
  public final ScrollView eventScroll;

  /**
   * Reached only from bind after all lookups succeed, so none of these fields is ever null.
   */
  private ViewEditEventMemoriseBinding(@NonNull View rootView, @NonNull TextView dateView,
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
  public static ViewEditEventMemoriseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_event_memorise_date_view;
      // The cast assumes the layout declares a TextView for this id; any other view type throws
      // ClassCastException.
      TextView dateView = (TextView) rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_desc_view;
      EditText descView = (EditText) rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_name_edit_view;
      EditText nameEditView = (EditText) rootView.findViewById(id);
      if (nameEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_pick_date_layout;
      RelativeLayout pickDateLayout = (RelativeLayout) rootView.findViewById(id);
      if (pickDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_reminder_layout;
      LinearLayout reminderLayout = (LinearLayout) rootView.findViewById(id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_reminder_text_view;
      TextView reminderTextView = (TextView) rootView.findViewById(id);
      if (reminderTextView == null) {
        break missingId;
      }

      id = R.id.edit_event_memorise_solar_lunar_view;
      TextView solarLunarView = (TextView) rootView.findViewById(id);
      if (solarLunarView == null) {
        break missingId;
      }

      id = R.id.event_scroll;
      ScrollView eventScroll = (ScrollView) rootView.findViewById(id);
      if (eventScroll == null) {
        break missingId;
      }

      return new ViewEditEventMemoriseBinding(rootView, dateView, descView, nameEditView,
          pickDateLayout, reminderLayout, reminderTextView, solarLunarView, eventScroll);
    }
    // id still holds the id that failed, and getResourceName turns it into its full resource name
    // for the message. If the date view is missing, for example, its name is reported and the
    // remaining seven ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEditEventMemoriseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" rather than passing null to the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, which is also returned, so binding the parent
    // covers the new views as well as any views already inside it.
    inflater.inflate(R.layout.view_edit_event_memorise, parent);
    return bind(parent);
  }
}
