/*
 * Wraps a divider layout that has no child views to bind: inflate adds its content straight into
 * the given parent, and the binding's root is that parent. bind performs no lookups and only
 * rejects a null view.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewDivideLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDivideLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDivideLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result is discarded because the two-argument inflate attaches the content to parent and
    // returns parent.
    inflater.inflate(R.layout.view_divide_line, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDivideLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDivideLineBinding(rootView);
  }
}
