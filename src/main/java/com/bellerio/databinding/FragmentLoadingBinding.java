/*
 * Wraps the loading layout's views in one holder. Either inflate overload builds the layout and
 * passes its root to bind; bind can also be called on a view inflated elsewhere. bind finds each
 * required child by id and fails on the first one it cannot find. The root must be a FrameLayout,
 * and it is also exposed as container.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than looking it up
   * by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llLoadFail;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvRetry;

  private FragmentLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout llLoadFail, @NonNull LinearLayout llLoading,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.container = container;
    this.llLoadFail = llLoadFail;
    this.llLoading = llLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching while the parent still supplies layout params;
    // attachToParent then decides on addView, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so a break out of this block reports the first
    // missing view by its resource name.
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ll_load_fail;
      LinearLayout llLoadFail = rootView.findViewById(id);
      if (llLoadFail == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((FrameLayout) rootView, container, llLoadFail, llLoading,
          tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
