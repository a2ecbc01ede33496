/*
 * Binds the tab layout, which holds one TextView for the tab name. inflate places the layout's
 * views into a required parent and binds that parent as the root. bind can also be used alone to
 * wrap any view that contains the id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewTransTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSimpleTabName;

  private ViewTransTabLayoutBinding(@NonNull View rootView, @NonNull TextView tvSimpleTabName) {
    this.rootView = rootView;
    this.tvSimpleTabName = tvSimpleTabName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is not used, because the parent already holds the new views and
    // bind searches from it.
    inflater.inflate(R.layout.view_trans_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTransTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_simple_tab_name;
      // If the parent already contains another view with this id, findViewById can return that one
      // instead of the newly inflated one.
      TextView tvSimpleTabName = (TextView) rootView.findViewById(id);
      if (tvSimpleTabName == null) {
        break missingId;
      }

      return new ViewTransTabLayoutBinding(rootView, tvSimpleTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
