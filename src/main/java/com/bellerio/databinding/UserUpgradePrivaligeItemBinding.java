/*
 * Binds the user_upgrade_privalige_item layout, a LinearLayout root with one privilege image and
 * one privilege name text. The inflate overloads build the root unattached, add it to the parent
 * on request, and defer to bind, which resolves both IDs and constructs the binding. A binding is
 * immutable and always refers to the view tree it was built from.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class UserUpgradePrivaligeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrivilegeImg;

  @NonNull
  public final TextView tvPrivilegeName;

  private UserUpgradePrivaligeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPrivilegeImg, @NonNull TextView tvPrivilegeName) {
    this.rootView = rootView;
    this.ivPrivilegeImg = ivPrivilegeImg;
    this.tvPrivilegeName = tvPrivilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUpgradePrivaligeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUpgradePrivaligeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent, so bind searches the
    // inflated item.
    View root = inflater.inflate(R.layout.user_upgrade_privalige_item, parent, false);
    // Attachment requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUpgradePrivaligeItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      // The image is looked up before the name, so if both are missing the exception names only
      // iv_privilege_img, because the lookup stops at the first miss.
      id = R.id.iv_privilege_img;
      ImageView ivPrivilegeImg = rootView.findViewById(id);
      if (ivPrivilegeImg == null) {
        break missingId;
      }

      id = R.id.tv_privilege_name;
      TextView tvPrivilegeName = rootView.findViewById(id);
      if (tvPrivilegeName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new UserUpgradePrivaligeItemBinding((LinearLayout) rootView, ivPrivilegeImg,
          tvPrivilegeName);
    }
    // Converts the remembered ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
