/*
 * Wraps the view_share layout. inflate builds it under an optional parent, and bind looks up a
 * GridView and a cancel TextView under the LinearLayout root. bind throws a NullPointerException
 * with the resource name of the first view that is missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final GridView shareGrid;

  /**
   * The parameters put the grid before the cancel view, the reverse of the field order; bind
   * follows this order.
   */
  private ViewShareBinding(@NonNull LinearLayout rootView, @NonNull GridView shareGrid,
      @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.shareGrid = shareGrid;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView so
    // that it can be skipped.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The grid is looked up first, so if both ids are missing the error names gv_share.
    missingId: {
      id = R.id.gv_share;
      GridView shareGrid = rootView.findViewById(id);
      if (shareGrid == null) {
        break missingId;
      }

      id = R.id.share_dialog_cancel_view;
      TextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewShareBinding((LinearLayout) rootView, shareGrid, cancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
