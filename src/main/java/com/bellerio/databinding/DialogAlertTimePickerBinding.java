/*
 * Maps the dialog_alert_time_picker layout onto twelve typed view fields: cancel and confirm
 * buttons, the content and title layouts, three TinyNumberPicker wheels for day, month and year,
 * an every-year row with its tag image and text, a lunar info text, and a TabSelectorView. The
 * inflate overloads create the layout and call bind. bind finds each view by ID in a fixed order
 * and builds the binding only when none is missing. Otherwise it throws an exception naming the
 * first ID it could not find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.TabSelectorView;
import com.bellerio.view.TinyNumberPicker;

public final class DialogAlertTimePickerBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; the children are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TinyNumberPicker dayPicker;

  @NonNull
  public final TinyNumberPicker monthPicker;

  @NonNull
  public final TinyNumberPicker yearPicker;

  @NonNull
  public final LinearLayout everyYearLayout;

  @NonNull
  public final ImageView everyYearTag;

  @NonNull
  public final TextView everyYearText;

  @NonNull
  public final TextView lunarInfoText;

  @NonNull
  public final TabSelectorView tabSelector;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Callers outside this class cannot build an instance, because only bind supplies views that it
   * has verified.
   */
  private DialogAlertTimePickerBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull LinearLayout contentLayout, @NonNull TinyNumberPicker dayPicker,
      @NonNull TinyNumberPicker monthPicker, @NonNull TinyNumberPicker yearPicker,
      @NonNull LinearLayout everyYearLayout, @NonNull ImageView everyYearTag,
      @NonNull TextView everyYearText, @NonNull TextView lunarInfoText,
      @NonNull TabSelectorView tabSelector, @NonNull RelativeLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
    this.everyYearLayout = everyYearLayout;
    this.everyYearTag = everyYearTag;
    this.everyYearText = everyYearText;
    this.lunarInfoText = lunarInfoText;
    this.tabSelector = tabSelector;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAlertTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while root
    // stays the layout itself. It is then added to the parent only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertTimePickerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left early it still holds the ID of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.popup_button_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The three pickers are checked day, month, year. If contentLayout is present but the day
      // wheel is missing, the block exits here with id set to popup_content_wheel_day, and the
      // month and year wheels are never looked up.
      id = R.id.popup_content_wheel_day;
      // findViewById returns the view cast to the declared type, so a view with this ID but a
      // different class throws ClassCastException here rather than being treated as missing.
      TinyNumberPicker dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_month;
      TinyNumberPicker monthPicker = rootView.findViewById(id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_year;
      TinyNumberPicker yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      id = R.id.popup_every_year;
      LinearLayout everyYearLayout = rootView.findViewById(id);
      if (everyYearLayout == null) {
        break missingId;
      }

      id = R.id.popup_every_year_tag;
      ImageView everyYearTag = rootView.findViewById(id);
      if (everyYearTag == null) {
        break missingId;
      }

      id = R.id.popup_every_year_text;
      TextView everyYearText = rootView.findViewById(id);
      if (everyYearText == null) {
        break missingId;
      }

      id = R.id.popup_lunar_info_text;
      TextView lunarInfoText = rootView.findViewById(id);
      if (lunarInfoText == null) {
        break missingId;
      }

      id = R.id.popup_tab_selector;
      // TabSelectorView and TinyNumberPicker are resolved like the platform widgets; any view type
      // can be a required field.
      TabSelectorView tabSelector = rootView.findViewById(id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.popup_title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast fails.
      return new DialogAlertTimePickerBinding((LinearLayout) rootView, cancelButton, confirmButton,
          contentLayout, dayPicker, monthPicker, yearPicker, everyYearLayout, everyYearTag,
          everyYearText, lunarInfoText, tabSelector, titleLayout);
    }
    // Reached only through a break. The resource name gives a readable ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
