/*
 * Binds the toast layout: a RelativeLayout root holding a LinearLayout and two TextViews. Both
 * inflate forms create a standalone root, attach it only on request, and pass it to bind. bind
 * checks the three children in order and only then wraps them with the root.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewToastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final TextView tvMeritSuffix;

  @NonNull
  public final TextView tvToast;

  private ViewToastLayoutBinding(@NonNull RelativeLayout root, @NonNull LinearLayout llToast,
      @NonNull TextView tvMeritSuffix, @NonNull TextView tvToast) {
    this.root = root;
    this.llToast = llToast;
    this.tvMeritSuffix = tvMeritSuffix;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and the caller must
    // place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast_layout, parent, false);
    // addView runs after inflation, so the root joins parent once, using the params built from
    // parent above; a null parent with this flag set throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order is ll_toast, tv_merit_suffix, tv_toast. If the first two exist and tv_toast
      // does not, the thrown message names tv_toast.
      id = R.id.ll_toast;
      LinearLayout llToast = (LinearLayout) rootView.findViewById(id);
      if (llToast == null) {
        break missingId;
      }

      id = R.id.tv_merit_suffix;
      TextView tvMeritSuffix = (TextView) rootView.findViewById(id);
      if (tvMeritSuffix == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The root cast comes last, so calling bind on a view that has all three ids but is not a
      // RelativeLayout throws ClassCastException.
      return new ViewToastLayoutBinding((RelativeLayout) rootView, llToast, tvMeritSuffix, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
