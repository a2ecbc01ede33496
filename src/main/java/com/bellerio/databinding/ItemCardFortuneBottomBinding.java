/*
 * Wraps a layout whose root is the only view exposed. With no children to look up, bind checks
 * only that it received a root and stores it. The root is typed as View, so any root class is
 * accepted.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemCardFortuneBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCardFortuneBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardFortuneBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardFortuneBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; when attachToParent is true the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_card_fortune_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardFortuneBottomBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is caught here and
    // reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCardFortuneBottomBinding(rootView);
  }
}
