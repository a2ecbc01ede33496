/*
 * Wraps the view_message_popup_window layout, whose top-level view is itself a TextView with no
 * children looked up, so the binding exposes only that root. Either inflate overload creates the
 * layout and passes it to bind, which only checks for null and casts.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewMessagePopupWindowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewMessagePopupWindowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_message_popup_window, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagePopupWindowBinding bind(@NonNull View rootView) {
    // This is the only validation: a null root fails here with the argument's name, and a root
    // that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMessagePopupWindowBinding((TextView) rootView);
  }
}
