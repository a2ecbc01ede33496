/*
 * Binds the number picker layout, which holds a single TextView input. inflate adds the layout's
 * views into a required parent and binds that parent, so getRoot returns the parent and not a view
 * created by the layout. bind throws if the input view cannot be found.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewTinyNumberPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tinyNumberPickerInput;

  private ViewTinyNumberPickerBinding(@NonNull View rootView,
      @NonNull TextView tinyNumberPickerInput) {
    this.rootView = rootView;
    this.tinyNumberPickerInput = tinyNumberPickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTinyNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tiny_number_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTinyNumberPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tiny_number_picker_input;
      // findViewById checks rootView and all its descendants, so the input may sit at any depth
      // below the root; if another view with this id comes earlier in the parent, that one is
      // returned.
      TextView tinyNumberPickerInput = (TextView) rootView.findViewById(id);
      if (tinyNumberPickerInput == null) {
        break missingId;
      }

      return new ViewTinyNumberPickerBinding(rootView, tinyNumberPickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
