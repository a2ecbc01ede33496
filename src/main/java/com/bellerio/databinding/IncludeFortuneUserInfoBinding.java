/*
 * Binds the include_fortune_user_info resource, whose root is a ConstraintLayout, to typed fields
 * for its text views and edit icon. inflate builds the tree without attaching it, optionally adds
 * it to a parent, and calls bind. bind checks the children in order and throws on the first one
 * missing. The container field and getRoot both refer to the root view itself.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class IncludeFortuneUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final ImageView ivEditInfo;

  @NonNull
  public final TextView tvUserName;

  private IncludeFortuneUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayTv, @NonNull ConstraintLayout container,
      @NonNull TextView exampleTv, @NonNull ImageView ivEditInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.birthdayTv = birthdayTv;
    this.container = container;
    this.exampleTv = exampleTv;
    this.ivEditInfo = ivEditInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFortuneUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFortuneUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns this layout's root. The parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.include_fortune_user_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFortuneUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // If birthdayTv and tv_user_name are both absent, the exception names birthdayTv, because it
    // is checked first.
    missingId: {
      id = R.id.birthdayTv;
      TextView birthdayTv = rootView.findViewById(id);
      if (birthdayTv == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root view cast directly. Afterwards
      // container and getRoot() are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.exampleTv;
      TextView exampleTv = rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.iv_edit_info;
      ImageView ivEditInfo = rootView.findViewById(id);
      if (ivEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts throw ClassCastException
      // if the root is not a ConstraintLayout.
      return new IncludeFortuneUserInfoBinding((ConstraintLayout) rootView, birthdayTv, container,
          exampleTv, ivEditInfo, tvUserName);
    }
    // Only birthdayTv, exampleTv, iv_edit_info or tv_user_name can reach this point, since
    // container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
