/*
 * Provides typed references to the views of the dialog_bless_board layout: a close image, light
 * and ring images, board and container RelativeLayouts, and name and time texts. inflate creates
 * the view tree and passes its root to bind. bind locates the seven children by ID and constructs
 * the binding only if all of them exist. Otherwise it throws with the name of the first missing
 * ID.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogBlessBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final RelativeLayout boardLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only path to an instance is bind after every view has been found.
   */
  private DialogBlessBoardBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivLight, @NonNull ImageView ivRing,
      @NonNull RelativeLayout boardLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivLight = ivLight;
    this.ivRing = ivRing;
    this.boardLayout = boardLayout;
    this.containerLayout = containerLayout;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBlessBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlessBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so root keeps referring to the
    // layout and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bless_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlessBoardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, which becomes the reported ID if that lookup returns
    // null.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = rootView.findViewById(id);
      if (ivRing == null) {
        break missingId;
      }

      // The two RelativeLayout children are resolved after the three images. A layout missing both
      // an image and rl_board reports only the image, because checking stops at the first null.
      id = R.id.rl_board;
      RelativeLayout boardLayout = rootView.findViewById(id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout assumes the layout file's root element has that type.
      return new DialogBlessBoardBinding((RelativeLayout) rootView, ivClose, ivLight, ivRing,
          boardLayout, containerLayout, tvName, tvTime);
    }
    // The exception message carries the resource name of the unresolved ID instead of its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
