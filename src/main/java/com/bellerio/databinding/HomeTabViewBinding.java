/*
 * Inflates the home tab view layout directly into a caller-supplied parent and binds the views
 * found there. Unlike bindings that return their own root, getRoot here returns the parent that
 * was passed in. bind looks up an image and two text views by id and throws naming the first id
 * that yields no view.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class HomeTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView homeTabViewSignImg;

  @NonNull
  public final TextView homeTabViewSignText;

  @NonNull
  public final TextView homeTabViewText;

  private HomeTabViewBinding(@NonNull View rootView, @NonNull ImageView homeTabViewSignImg,
      @NonNull TextView homeTabViewSignText, @NonNull TextView homeTabViewText) {
    this.rootView = rootView;
    this.homeTabViewSignImg = homeTabViewSignImg;
    this.homeTabViewSignText = homeTabViewSignText;
    this.homeTabViewText = homeTabViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming the argument before inflation, so a null parent never reaches
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, so no separate addView step is
    // needed.
    inflater.inflate(R.layout.home_tab_view, parent);
    // Lookups start at parent, so if parent already holds a view with one of these ids,
    // findViewById may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static HomeTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_tab_view_sign_img;
      ImageView homeTabViewSignImg = (ImageView) rootView.findViewById(id);
      if (homeTabViewSignImg == null) {
        break missingId;
      }

      id = R.id.home_tab_view_sign_text;
      TextView homeTabViewSignText = (TextView) rootView.findViewById(id);
      if (homeTabViewSignText == null) {
        break missingId;
      }

      id = R.id.home_tab_view_text;
      TextView homeTabViewText = (TextView) rootView.findViewById(id);
      if (homeTabViewText == null) {
        break missingId;
      }

      return new HomeTabViewBinding(rootView, homeTabViewSignImg, homeTabViewSignText,
          homeTabViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
