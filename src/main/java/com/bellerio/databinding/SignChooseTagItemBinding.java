/*
 * Holds the sign_choose_tag_item layout's FrameLayout root and its single TextView. Either inflate
 * overload loads the layout and passes the root to bind, which finds the text view by id before
 * constructing the binding.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class SignChooseTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView signChooseTagItemTextView;

  private SignChooseTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView signChooseTagItemTextView) {
    this.rootView = rootView;
    this.signChooseTagItemTextView = signChooseTagItemTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignChooseTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignChooseTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off, so the inflated root rather than parent is what gets bound; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_choose_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignChooseTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_choose_tag_item_text_view;
      TextView signChooseTagItemTextView = rootView.findViewById(id);
      if (signChooseTagItemTextView == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new SignChooseTagItemBinding((FrameLayout) rootView, signChooseTagItemTextView);
    }
    // There is only one lookup, so a failure here always names sign_choose_tag_item_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
