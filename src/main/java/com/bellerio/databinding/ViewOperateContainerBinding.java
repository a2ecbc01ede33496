/*
 * Wraps the view_operate_container layout. Its LinearLayout root is exposed both through getRoot
 * and as the container field, and bind finds one ViewFlipper inside it by id. A missing flipper
 * makes bind throw a NullPointerException naming its id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewOperateContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The field name differs from the vf_operate_scroll id it is found by.
   */
  @NonNull
  public final ViewFlipper operateScroll;

  private ViewOperateContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ViewFlipper operateScroll) {
    this.rootView = rootView;
    this.container = container;
    this.operateScroll = operateScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_operate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperateContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as the container, so no lookup is needed. A root that is not a
      // LinearLayout fails here with ClassCastException, before the flipper search.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.vf_operate_scroll;
      ViewFlipper operateScroll = rootView.findViewById(id);
      if (operateScroll == null) {
        break missingId;
      }

      return new ViewOperateContainerBinding((LinearLayout) rootView, container, operateScroll);
    }
    // Reached only when the flipper lookup breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
