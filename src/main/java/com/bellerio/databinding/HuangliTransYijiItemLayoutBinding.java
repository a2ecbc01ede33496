/*
 * Binds the huangli_trans_yiji_item_layout resource: an icon, two LinearLayout groups, a title and
 * a FrameLayout slot under a FrameLayout root. inflate creates the tree detached and, when asked,
 * adds it to the parent, then defers to bind. bind resolves the five ids one by one and stops at
 * the first that is missing. The built object only holds the found views and returns the root from
 * getRoot.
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

public final class HuangliTransYijiItemLayoutBinding implements ViewBinding {
  /**
   * Same object bind received; returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView huangliJiIcon;

  @NonNull
  public final LinearLayout huangliTransJiLayout;

  @NonNull
  public final LinearLayout huangliTransYiLayout;

  @NonNull
  public final TextView tvHuangliTitle;

  @NonNull
  public final FrameLayout viewTransMobAd;

  private HuangliTransYijiItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView huangliJiIcon, @NonNull LinearLayout huangliTransJiLayout,
      @NonNull LinearLayout huangliTransYiLayout, @NonNull TextView tvHuangliTitle,
      @NonNull FrameLayout viewTransMobAd) {
    this.rootView = rootView;
    this.huangliJiIcon = huangliJiIcon;
    this.huangliTransJiLayout = huangliTransJiLayout;
    this.huangliTransYiLayout = huangliTransYiLayout;
    this.tvHuangliTitle = tvHuangliTitle;
    this.viewTransMobAd = viewTransMobAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliTransYijiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliTransYijiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, but inflation never attaches the root
    // itself. That way the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.huangli_trans_yiji_item_layout, parent, false);
    if (attachToParent) {
      // Attaching here requires attachToParent to be paired with a non-null parent, otherwise this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliTransYijiItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Five checks in a fixed order. The id of the first failed check is what the exception
    // reports, e.g. huangli_ji_icon if the icon and the title are both absent.
    missingId: {
      id = R.id.huangli_ji_icon;
      ImageView huangliJiIcon = rootView.findViewById(id);
      if (huangliJiIcon == null) {
        break missingId;
      }

      id = R.id.huangli_trans_ji_layout;
      LinearLayout huangliTransJiLayout = rootView.findViewById(id);
      if (huangliTransJiLayout == null) {
        break missingId;
      }

      id = R.id.huangli_trans_yi_layout;
      LinearLayout huangliTransYiLayout = rootView.findViewById(id);
      if (huangliTransYiLayout == null) {
        break missingId;
      }

      id = R.id.tv_huangli_title;
      TextView tvHuangliTitle = rootView.findViewById(id);
      if (tvHuangliTitle == null) {
        break missingId;
      }

      id = R.id.view_trans_mob_ad;
      FrameLayout viewTransMobAd = rootView.findViewById(id);
      if (viewTransMobAd == null) {
        break missingId;
      }

      // All five views exist at this point. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new HuangliTransYijiItemLayoutBinding((FrameLayout) rootView, huangliJiIcon,
          huangliTransJiLayout, huangliTransYiLayout, tvHuangliTitle, viewTransMobAd);
    }
    // getResourceName yields a readable package:type/entry string for the id left behind by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
