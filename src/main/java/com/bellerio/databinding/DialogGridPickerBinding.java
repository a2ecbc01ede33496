/*
 * Binds the dialog_grid_picker layout: a LinearLayout root with cancel and confirm texts, a
 * divider view and a MeasureGridView. Each inflate overload produces the tree and calls bind,
 * which resolves the four ids in order and either returns the fully built binding or throws
 * NullPointerException naming the first id it could not find. Because the constructor is private,
 * bind is the only way to obtain an instance.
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

public final class DialogGridPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gridPickerButtonCancel;

  @NonNull
  public final TextView gridPickerButtonConfirm;

  /**
   * Declared as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View gridPickerDivider;

  @NonNull
  public final MeasureGridView gridPickerGridView;

  private DialogGridPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gridPickerButtonCancel, @NonNull TextView gridPickerButtonConfirm,
      @NonNull View gridPickerDivider, @NonNull MeasureGridView gridPickerGridView) {
    this.rootView = rootView;
    this.gridPickerButtonCancel = gridPickerButtonCancel;
    this.gridPickerButtonConfirm = gridPickerButtonConfirm;
    this.gridPickerDivider = gridPickerDivider;
    this.gridPickerGridView = gridPickerGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; attachToParent must stay false on this path, since
    // addView on a null parent would throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grid_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grid_picker_button_cancel;
      TextView gridPickerButtonCancel = rootView.findViewById(id);
      if (gridPickerButtonCancel == null) {
        break missingId;
      }

      id = R.id.grid_picker_button_confirm;
      TextView gridPickerButtonConfirm = rootView.findViewById(id);
      if (gridPickerButtonConfirm == null) {
        break missingId;
      }

      id = R.id.grid_picker_divider;
      View gridPickerDivider = rootView.findViewById(id);
      if (gridPickerDivider == null) {
        break missingId;
      }

      id = R.id.grid_picker_grid_view;
      // The custom grid view comes through the generic findViewById, so a different class under
      // this id throws ClassCastException instead of taking the missing-view path.
      MeasureGridView gridPickerGridView = rootView.findViewById(id);
      if (gridPickerGridView == null) {
        break missingId;
      }

      return new DialogGridPickerBinding((LinearLayout) rootView, gridPickerButtonCancel,
          gridPickerButtonConfirm, gridPickerDivider, gridPickerGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
