/*
 * Binds the dialog_event_time_picker layout, whose LinearLayout root holds the eleven views that
 * bind looks up: cancel and confirm texts, a content layout, four TinyNumberPicker wheels, a plain
 * divider view, a TabSelectorView, a title layout and a year text. Callers normally go through
 * inflate, which inflates detached, optionally adds the root to a parent and then calls bind. bind
 * checks the ids one after another and stops at the first absent one, so the thrown message
 * reports only that id even when several are missing. Only a fully resolved set reaches the
 * private constructor, which copies each view into its public final field.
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
import com.bellerio.view.TabSelectorView;
import com.bellerio.view.TinyNumberPicker;

public final class DialogEventTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupButtonCancel;

  @NonNull
  public final TextView popupButtonConfirm;

  @NonNull
  public final LinearLayout popupContentLayout;

  @NonNull
  public final TinyNumberPicker popupContentWheelDay;

  @NonNull
  public final TinyNumberPicker popupContentWheelHour;

  @NonNull
  public final TinyNumberPicker popupContentWheelMinute;

  @NonNull
  public final TinyNumberPicker popupContentWheelMonth;

  /**
   * Typed as plain View, so bind accepts any widget class with this id and never fails on its
   * type.
   */
  @NonNull
  public final View popupDivider2;

  @NonNull
  public final TabSelectorView popupTabSelector;

  @NonNull
  public final RelativeLayout popupTitleLayout;

  @NonNull
  public final TextView popupYearInfoText;

  /**
   * Parameter order follows the alphabetical field order and matches the argument list in bind;
   * swapping two same-typed pickers here would still compile but bind the wrong wheels.
   */
  private DialogEventTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupButtonCancel, @NonNull TextView popupButtonConfirm,
      @NonNull LinearLayout popupContentLayout, @NonNull TinyNumberPicker popupContentWheelDay,
      @NonNull TinyNumberPicker popupContentWheelHour,
      @NonNull TinyNumberPicker popupContentWheelMinute,
      @NonNull TinyNumberPicker popupContentWheelMonth, @NonNull View popupDivider2,
      @NonNull TabSelectorView popupTabSelector, @NonNull RelativeLayout popupTitleLayout,
      @NonNull TextView popupYearInfoText) {
    this.rootView = rootView;
    this.popupButtonCancel = popupButtonCancel;
    this.popupButtonConfirm = popupButtonConfirm;
    this.popupContentLayout = popupContentLayout;
    this.popupContentWheelDay = popupContentWheelDay;
    this.popupContentWheelHour = popupContentWheelHour;
    this.popupContentWheelMinute = popupContentWheelMinute;
    this.popupContentWheelMonth = popupContentWheelMonth;
    this.popupDivider2 = popupDivider2;
    this.popupTabSelector = popupTabSelector;
    this.popupTitleLayout = popupTitleLayout;
    this.popupYearInfoText = popupYearInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_event_time_picker, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and when attachToParent is true the parent must
      // not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_button_cancel;
      TextView popupButtonCancel = rootView.findViewById(id);
      if (popupButtonCancel == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView popupButtonConfirm = rootView.findViewById(id);
      if (popupButtonConfirm == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout popupContentLayout = rootView.findViewById(id);
      if (popupContentLayout == null) {
        break missingId;
      }

      // The four wheels are looked up as day, hour, minute, month, following their names rather
      // than calendar order, so a layout missing both the day and month wheels reports the day id.
      id = R.id.popup_content_wheel_day;
      TinyNumberPicker popupContentWheelDay = rootView.findViewById(id);
      if (popupContentWheelDay == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_hour;
      TinyNumberPicker popupContentWheelHour = rootView.findViewById(id);
      if (popupContentWheelHour == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_minute;
      TinyNumberPicker popupContentWheelMinute = rootView.findViewById(id);
      if (popupContentWheelMinute == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_month;
      TinyNumberPicker popupContentWheelMonth = rootView.findViewById(id);
      if (popupContentWheelMonth == null) {
        break missingId;
      }

      // The resource name has an underscore before the digit while the field is popupDivider2;
      // search for popup_divider_2 when editing the layout.
      id = R.id.popup_divider_2;
      View popupDivider2 = rootView.findViewById(id);
      if (popupDivider2 == null) {
        break missingId;
      }

      id = R.id.popup_tab_selector;
      TabSelectorView popupTabSelector = rootView.findViewById(id);
      if (popupTabSelector == null) {
        break missingId;
      }

      id = R.id.popup_title_layout;
      RelativeLayout popupTitleLayout = rootView.findViewById(id);
      if (popupTitleLayout == null) {
        break missingId;
      }

      id = R.id.popup_year_info_text;
      TextView popupYearInfoText = rootView.findViewById(id);
      if (popupYearInfoText == null) {
        break missingId;
      }

      return new DialogEventTimePickerBinding((LinearLayout) rootView, popupButtonCancel,
          popupButtonConfirm, popupContentLayout, popupContentWheelDay, popupContentWheelHour,
          popupContentWheelMinute, popupContentWheelMonth, popupDivider2, popupTabSelector,
          popupTitleLayout, popupYearInfoText);
    }
    // id still holds the value set just before the failed break, so getResourceName gives the name
    // of that one view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
