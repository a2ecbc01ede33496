/*
 * Gives typed access to the views of the activity_pray_scene layout, whose top view must be a
 * LinearLayout. The inflate overloads create the tree from that layout and delegate to bind. bind
 * looks up thirteen child views by ID in the listed order and builds the binding only when all of
 * them exist. If any lookup comes back null, bind stops there and throws with that view's resource
 * name, so a returned binding never holds a null field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CustomClassicFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPraySceneBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it as that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomClassicFooter cf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlNetworkError;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNetworkErrorHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private ActivityPraySceneBinding(@NonNull LinearLayout rootView, @NonNull CustomClassicFooter cf,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull ImageView ivNetworkError,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlNetworkError,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvEmpty, @NonNull TextView tvNetworkError,
      @NonNull TextView tvNetworkErrorHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cf = cf;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.rlEmpty = rlEmpty;
    this.rlNetworkError = rlNetworkError;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.srl = srl;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvNetworkErrorHint = tvNetworkErrorHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add getRoot() to the
   * screen.
   */
  @NonNull
  public static ActivityPraySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's top view, which bind needs;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_pray_scene, parent, false);
    // With true, parent must not be null, as the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraySceneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path below; id keeps the value
    // assigned just before that lookup.
    missingId: {
      id = R.id.cf;
      // The result is cast to CustomClassicFooter, so a view with this ID that is not of that
      // class throws ClassCastException instead of breaking out; each typed lookup below behaves
      // the same way.
      CustomClassicFooter cf = rootView.findViewById(id);
      if (cf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = rootView.findViewById(id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout rlNetworkError = rootView.findViewById(id);
      if (rlNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = rootView.findViewById(id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView tvNetworkErrorHint = rootView.findViewById(id);
      if (tvNetworkErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all thirteen views are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPraySceneBinding((LinearLayout) rootView, cf, ivBack, ivEmpty,
          ivNetworkError, rlEmpty, rlNetworkError, rlTitle, rv, srl, tvEmpty, tvNetworkError,
          tvNetworkErrorHint, tvTitle);
    }
    // Maps the ID of the view not found to a name of the form package:id/entry, for example one
    // ending in id/srl when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing forces callers to catch it; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
