/*
 * Wraps the item_reminder_picker layout, a LinearLayout root holding one TextView with id
 * reminder_picker_item_name_view, in a binding. Both inflate paths end in bind, which either
 * returns root and text view together or throws with the missing id's resource name.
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

public final class ItemReminderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  private ItemReminderPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without a parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater. Attaching is done by addView, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_reminder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.reminder_picker_item_name_view;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a LinearLayout still fails here
      // with ClassCastException.
      return new ItemReminderPickerBinding((LinearLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
