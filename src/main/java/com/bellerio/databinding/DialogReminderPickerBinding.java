/*
 * Wraps the dialog_reminder_picker layout: a LinearLayout root, two TextViews, a divider and a
 * MeasureGridView. inflate builds the tree and hands it to bind, which looks up the four views in
 * order and either returns a fully filled binding or throws naming the first one absent.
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
import com.bellerio.view.MeasureGridView;

public final class DialogReminderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed as plain View, so a view of any class with the id reminder_picker_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MeasureGridView gridView;

  private DialogReminderPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull View divider, @NonNull MeasureGridView gridView) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.divider = divider;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only lends layout params, and a true attach flag
    // needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_reminder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reminder_picker_button_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.reminder_picker_button_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.reminder_picker_divider;
      // A missing divider still stops binding here, before the grid view is looked up.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reminder_picker_grid_view;
      MeasureGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root class throws
      // ClassCastException even when all four views were found.
      return new DialogReminderPickerBinding((LinearLayout) rootView, tvCancel, tvConfirm, divider,
          gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
