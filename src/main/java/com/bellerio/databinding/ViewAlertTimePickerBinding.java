/*
 * Binds the view_alert_time_picker layout, a LinearLayout root that holds three TinyNumberPicker
 * wheels along with several text and layout views. inflate creates the tree and passes its root to
 * bind. bind looks up nine ids in a fixed order and builds the binding only if all of them are
 * found. The first absent id ends bind with a NullPointerException that carries its resource name.
 * A view whose class differs from its field's type fails its cast.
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

public final class ViewAlertTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSolarAndLunar;

  /**
   * The layout must use com.bellerio.view.TinyNumberPicker for this id, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final com.bellerio.view.TinyNumberPicker pickerContentWheelDay;

  @NonNull
  public final com.bellerio.view.TinyNumberPicker pickerContentWheelMonth;

  @NonNull
  public final com.bellerio.view.TinyNumberPicker pickerContentWheelYear;

  @NonNull
  public final RelativeLayout rlPickerTitleLayout;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvPickerConfirmBtn;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public final TextView tvSolar;

  private ViewAlertTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSolarAndLunar,
      @NonNull com.bellerio.view.TinyNumberPicker pickerContentWheelDay,
      @NonNull com.bellerio.view.TinyNumberPicker pickerContentWheelMonth,
      @NonNull com.bellerio.view.TinyNumberPicker pickerContentWheelYear,
      @NonNull RelativeLayout rlPickerTitleLayout, @NonNull TextView tvLunar,
      @NonNull TextView tvPickerConfirmBtn, @NonNull TextView tvPickerTitle,
      @NonNull TextView tvSolar) {
    this.rootView = rootView;
    this.llSolarAndLunar = llSolarAndLunar;
    this.pickerContentWheelDay = pickerContentWheelDay;
    this.pickerContentWheelMonth = pickerContentWheelMonth;
    this.pickerContentWheelYear = pickerContentWheelYear;
    this.rlPickerTitleLayout = rlPickerTitleLayout;
    this.tvLunar = tvLunar;
    this.tvPickerConfirmBtn = tvPickerConfirmBtn;
    this.tvPickerTitle = tvPickerTitle;
    this.tvSolar = tvSolar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root, not
    // the parent. Attaching happens on the next line only when asked, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_alert_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: ll_solar_and_lunar, then the day, month and year wheels, then
    // rl_picker_title_layout, tv_lunar, tv_picker_confirm_btn, tv_picker_title and tv_solar. If
    // both tv_lunar and tv_solar were missing, the error would name tv_lunar.
    missingId: {
      id = R.id.ll_solar_and_lunar;
      LinearLayout llSolarAndLunar = (LinearLayout) rootView.findViewById(id);
      if (llSolarAndLunar == null) {
        break missingId;
      }

      id = R.id.picker_content_wheel_day;
      com.bellerio.view.TinyNumberPicker pickerContentWheelDay = (com.bellerio.view.TinyNumberPicker) rootView.findViewById(id);
      if (pickerContentWheelDay == null) {
        break missingId;
      }

      id = R.id.picker_content_wheel_month;
      com.bellerio.view.TinyNumberPicker pickerContentWheelMonth = (com.bellerio.view.TinyNumberPicker) rootView.findViewById(id);
      if (pickerContentWheelMonth == null) {
        break missingId;
      }

      id = R.id.picker_content_wheel_year;
      com.bellerio.view.TinyNumberPicker pickerContentWheelYear = (com.bellerio.view.TinyNumberPicker) rootView.findViewById(id);
      if (pickerContentWheelYear == null) {
        break missingId;
      }

      id = R.id.rl_picker_title_layout;
      RelativeLayout rlPickerTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlPickerTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = (TextView) rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_picker_confirm_btn;
      TextView tvPickerConfirmBtn = (TextView) rootView.findViewById(id);
      if (tvPickerConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = (TextView) rootView.findViewById(id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = (TextView) rootView.findViewById(id);
      if (tvSolar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a wrong root
      // class shows up as ClassCastException only when every child lookup has succeeded.
      return new ViewAlertTimePickerBinding((LinearLayout) rootView, llSolarAndLunar,
          pickerContentWheelDay, pickerContentWheelMonth, pickerContentWheelYear,
          rlPickerTitleLayout, tvLunar, tvPickerConfirmBtn, tvPickerTitle, tvSolar);
    }
    // This line is reached only through a break, with id naming the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
