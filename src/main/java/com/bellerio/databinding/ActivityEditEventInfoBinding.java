/*
 * Gives typed, non-null references to the views of the activity_edit_event_info layout, so callers
 * need no findViewById calls or casts. A caller either uses inflate, which builds
 * R.layout.activity_edit_event_info and hands its root to bind, or passes an existing root
 * straight to bind. bind looks up nineteen child views by ID and only then calls the private
 * constructor. If any ID is absent, it throws a NullPointerException naming that ID, so every
 * instance that exists holds every view.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityEditEventInfoBinding implements ViewBinding {
  /**
   * Set to the same view object that bind received, cast to LinearLayout. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descView;

  @NonNull
  public final View dividerDesc;

  @NonNull
  public final View dividerExtra;

  @NonNull
  public final View dividerNormal;

  @NonNull
  public final LinearLayout extraView;

  @NonNull
  public final EditText nameExtraEditView;

  @NonNull
  public final EditText nameNormalEditView;

  @NonNull
  public final RelativeLayout pickDateLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  /**
   * Found by R.id.edit_event_info_reminder_text_view, not by an ID matching the field name.
   */
  @NonNull
  public final TextView reminderView;

  @NonNull
  public final LinearLayout repeatLayout;

  /**
   * Found by R.id.edit_event_info_repeat_text_view.
   */
  @NonNull
  public final TextView repeatView;

  @NonNull
  public final TextView solarLunarView;

  /**
   * Found by R.id.activity_title_bar. The titleBar_-prefixed fields below are each found from the
   * whole root by their own IDs, not searched for inside this view.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleBar_back;

  /**
   * Found by R.id.event_scroll.
   */
  @NonNull
  public final ScrollView titleBar_scroll;

  /**
   * Found by R.id.title_date_text_view.
   */
  @NonNull
  public final TextView titleBar_text;

  /**
   * Found by R.id.tv_save.
   */
  @NonNull
  public final TextView titleBar_tv_save;

  /**
   * Found by R.id.edit_event_info_date_view.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null. The constructor only stores references and does no lookups.
   */
  private ActivityEditEventInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descView, @NonNull View dividerDesc, @NonNull View dividerExtra,
      @NonNull View dividerNormal, @NonNull LinearLayout extraView,
      @NonNull EditText nameExtraEditView, @NonNull EditText nameNormalEditView,
      @NonNull RelativeLayout pickDateLayout, @NonNull LinearLayout reminderLayout,
      @NonNull TextView reminderView, @NonNull LinearLayout repeatLayout,
      @NonNull TextView repeatView, @NonNull TextView solarLunarView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleBar_back,
      @NonNull ScrollView titleBar_scroll, @NonNull TextView titleBar_text,
      @NonNull TextView titleBar_tv_save, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.descView = descView;
    this.dividerDesc = dividerDesc;
    this.dividerExtra = dividerExtra;
    this.dividerNormal = dividerNormal;
    this.extraView = extraView;
    this.nameExtraEditView = nameExtraEditView;
    this.nameNormalEditView = nameNormalEditView;
    this.pickDateLayout = pickDateLayout;
    this.reminderLayout = reminderLayout;
    this.reminderView = reminderView;
    this.repeatLayout = repeatLayout;
    this.repeatView = repeatView;
    this.solarLunarView = solarLunarView;
    this.titleBar = titleBar;
    this.titleBar_back = titleBar_back;
    this.titleBar_scroll = titleBar_scroll;
    this.titleBar_text = titleBar_text;
    this.titleBar_tv_save = titleBar_tv_save;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container and is
   * not attached; the caller places it.
   */
  @NonNull
  public static ActivityEditEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityEditEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters that suit the parent
    // without attaching the view. Attaching is then an explicit step below, kept apart from
    // binding.
    View root = inflater.inflate(R.layout.activity_edit_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the IDs. If the IDs are found but rootView is not a
   * LinearLayout, the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityEditEventInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
    // run in ascending order of ID name. If both edit_event_info_date_view and
    // edit_event_info_desc_view are absent, the break happens at the date view, and only that one
    // is reported.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_event_info_date_view;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.edit_event_info_desc_view;
      EditText descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_divider_desc;
      View dividerDesc = rootView.findViewById(id);
      if (dividerDesc == null) {
        break missingId;
      }

      id = R.id.edit_event_info_divider_extra;
      View dividerExtra = rootView.findViewById(id);
      if (dividerExtra == null) {
        break missingId;
      }

      id = R.id.edit_event_info_divider_normal;
      View dividerNormal = rootView.findViewById(id);
      if (dividerNormal == null) {
        break missingId;
      }

      id = R.id.edit_event_info_extra_view;
      LinearLayout extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_name_extra_edit_view;
      EditText nameExtraEditView = rootView.findViewById(id);
      if (nameExtraEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_name_normal_edit_view;
      EditText nameNormalEditView = rootView.findViewById(id);
      if (nameNormalEditView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_pick_date_layout;
      RelativeLayout pickDateLayout = rootView.findViewById(id);
      if (pickDateLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_info_reminder_layout;
      LinearLayout reminderLayout = rootView.findViewById(id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_info_reminder_text_view;
      TextView reminderView = rootView.findViewById(id);
      if (reminderView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_repeat_layout;
      LinearLayout repeatLayout = rootView.findViewById(id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.edit_event_info_repeat_text_view;
      TextView repeatView = rootView.findViewById(id);
      if (repeatView == null) {
        break missingId;
      }

      id = R.id.edit_event_info_solar_lunar_view;
      TextView solarLunarView = rootView.findViewById(id);
      if (solarLunarView == null) {
        break missingId;
      }

      id = R.id.event_scroll;
      ScrollView titleBar_scroll = rootView.findViewById(id);
      if (titleBar_scroll == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBar_back = rootView.findViewById(id);
      if (titleBar_back == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleBar_text = rootView.findViewById(id);
      if (titleBar_text == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView titleBar_tv_save = rootView.findViewById(id);
      if (titleBar_tv_save == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityEditEventInfoBinding((LinearLayout) rootView, descView, dividerDesc,
          dividerExtra, dividerNormal, extraView, nameExtraEditView, nameNormalEditView,
          pickDateLayout, reminderLayout, reminderView, repeatLayout, repeatView, solarLunarView,
          titleBar, titleBar_back, titleBar_scroll, titleBar_text, titleBar_tv_save, tvDate);
    }
    // getResourceName gives the full package:type/entry name. A missing tv_save view produces a
    // message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
