/*
 * Binds the wish selection item layout. inflate builds the view from the layout resource, and bind
 * looks up the one required TextView. The RelativeLayout root is exposed both through getRoot and
 * as the container field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class WishSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textWish;

  private WishSelectItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textWish, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.textWish = textWish;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the parent only supplies layout params. addView
    // attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.wish_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishSelectItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If text_wish is missing, the block is left with id set to it, and that ID names the view in
    // the exception.
    missingId: {
      id = R.id.text_wish;
      TextView textWish = rootView.findViewById(id);
      if (textWish == null) {
        break missingId;
      }

      // container is the root view itself rather than a looked-up child, so it needs no ID check.
      RelativeLayout container = (RelativeLayout) rootView;

      return new WishSelectItemLayoutBinding((RelativeLayout) rootView, textWish, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
