/*
 * Wraps the dialog_week_of_year_picker layout, exposing its LinearLayout root, two
 * TinyNumberPicker wheels, an inner LinearLayout and three TextViews. Field names differ from the
 * layout ids they are bound to. So the id used in each lookup, not the field name, is what must
 * match the XML. Both inflate overloads finish in bind, which either returns a fully populated
 * binding or throws.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.TinyNumberPicker;

public final class DialogWeekOfYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the id popup_button_cancel; confirm is likewise bound to popup_button_confirm.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TinyNumberPicker week;

  @NonNull
  public final TinyNumberPicker year;

  /**
   * Bound to popup_title_text, the same id that DialogVideoUnlockBinding looks up. Each lookup
   * only searches the tree passed to bind, so the two layouts do not clash.
   */
  @NonNull
  public final TextView yearWeekTitle;

  private DialogWeekOfYearPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LinearLayout content, @NonNull TinyNumberPicker week,
      @NonNull TinyNumberPicker year, @NonNull TextView yearWeekTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.week = week;
    this.year = year;
    this.yearWeekTitle = yearWeekTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekOfYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekOfYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_week_of_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekOfYearPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // On a missing view, the break skips the constructor and leaves id set to that view's id. For
    // example, if only the year wheel is absent, the first three lookups pass and id is
    // popup_content_wheel_year when the message is built.
    missingId: {
      id = R.id.popup_button_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_week;
      TinyNumberPicker week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel_year;
      TinyNumberPicker year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView yearWeekTitle = rootView.findViewById(id);
      if (yearWeekTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. content is a separate
      // LinearLayout found by id, not the root itself.
      return new DialogWeekOfYearPickerBinding((LinearLayout) rootView, cancel, confirm, content,
          week, year, yearWeekTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
