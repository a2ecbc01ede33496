/*
 * Inflates the tool item layout and exposes its icon and title as typed fields. The inflate
 * overloads create the tree and pass the root to bind. bind looks up the icon first, then the
 * title, and throws a NullPointerException naming the first id that yields no view. The root must
 * be a LinearLayout.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class HuangliCardToolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskableImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private HuangliCardToolItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaskableImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliCardToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliCardToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached after inflation and is added to parent below only on request; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.huangli_card_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliCardToolItemBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are absent, only iv_icon appears in the error, because the lookup for tv_title
    // is never reached.
    missingId: {
      id = R.id.iv_icon;
      // Cast to MaskableImageView, so the view under iv_icon must be that type or a
      // ClassCastException follows.
      MaskableImageView ivIcon = (MaskableImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both views are checked non-null before this point, so the constructor never receives a
      // null child.
      return new HuangliCardToolItemBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
