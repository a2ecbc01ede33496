/*
 * Binds the dialog_version_upgrade layout, with a FrameLayout root, to fields for two images, a
 * header LinearLayout and four text views. inflate builds the tree and passes it to bind. bind
 * finds the seven children by id in a fixed order and only then constructs the holder. A missing
 * child ends the lookups and throws with its resource name. The instance keeps just these final
 * references.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogVersionUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJustTy;

  /**
   * This id name also appears in the user-upgrade dialog. Since findViewById searches only under
   * the given root, each binding gets the header of its own layout.
   */
  @NonNull
  public final LinearLayout llUserUpgradeHeader;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvMeritValue;

  private DialogVersionUpgradeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivJustTy, @NonNull LinearLayout llUserUpgradeHeader,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelName, @NonNull TextView tvLevelValue,
      @NonNull TextView tvMeritValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivJustTy = ivJustTy;
    this.llUserUpgradeHeader = llUserUpgradeHeader;
    this.tvLevel = tvLevel;
    this.tvLevelName = tvLevelName;
    this.tvLevelValue = tvLevelValue;
    this.tvMeritValue = tvMeritValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done below, so the return value is the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_version_upgrade, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tv_level_name is absent, ivClose, ivJustTy, llUserUpgradeHeader and tvLevel were already
    // found. id stays at R.id.tv_level_name, and the two remaining lookups are skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_just_ty;
      ImageView ivJustTy = rootView.findViewById(id);
      if (ivJustTy == null) {
        break missingId;
      }

      id = R.id.ll_user_upgrade_header;
      LinearLayout llUserUpgradeHeader = rootView.findViewById(id);
      if (llUserUpgradeHeader == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView tvLevelValue = rootView.findViewById(id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_merit_value;
      TextView tvMeritValue = rootView.findViewById(id);
      if (tvMeritValue == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned a view.
      return new DialogVersionUpgradeBinding((FrameLayout) rootView, ivClose, ivJustTy,
          llUserUpgradeHeader, tvLevel, tvLevelName, tvLevelValue, tvMeritValue);
    }
    // The message names the resource of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
