/*
 * Builds an object holding the error layout's LinearLayout root and its hint and retry text views.
 * Both inflate forms inflate without attaching, optionally add the root to the parent, and then
 * pass it to bind. bind finds the two views in order and throws a NullPointerException with the
 * resource name of the first one missing.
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

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView retryTextView;

  /**
   * Called only from bind after both lookups succeed.
   */
  private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTextView,
      @NonNull TextView retryTextView) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.retryTextView = retryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached, and its root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind and getRoot then
    // use.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_hint;
      TextView hintTextView = (TextView) rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryTextView = (TextView) rootView.findViewById(id);
      if (retryTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; if it is not,
      // ClassCastException is thrown.
      return new ViewErrorBinding((LinearLayout) rootView, hintTextView, retryTextView);
    }
    // If the hint view is absent, its id is reported, and the retry lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
