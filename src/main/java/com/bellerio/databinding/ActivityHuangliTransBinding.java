/*
 * Binds the activity_huangli_trans layout: a title bar, a back icon, a TabLayout and a ViewPager2
 * under a LinearLayout root. inflate produces the tree and bind resolves the four ids, giving the
 * object or a NullPointerException naming the first absent id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHuangliTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * A Material TabLayout paired in the same layout with transPager. Any link between the two is
   * made outside this class.
   */
  @NonNull
  public final TabLayout transTypeTabs;

  @NonNull
  public final ImageView titleBack;

  /**
   * A ViewPager2 from androidx; this class only finds it and sets no adapter.
   */
  @NonNull
  public final ViewPager2 transPager;

  private ActivityHuangliTransBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout titleBar, @NonNull TabLayout transTypeTabs,
      @NonNull ImageView titleBack, @NonNull ViewPager2 transPager) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.transTypeTabs = transTypeTabs;
    this.titleBack = titleBack;
    this.transPager = transPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHuangliTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuangliTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind needs;
    // parent still contributes layout params.
    View root = inflater.inflate(R.layout.activity_huangli_trans, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuangliTransBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.htv_trans_type;
      TabLayout transTypeTabs = rootView.findViewById(id);
      if (transTypeTabs == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.vp_trans_pager;
      ViewPager2 transPager = rootView.findViewById(id);
      if (transPager == null) {
        break missingId;
      }

      // Only reached when all four views exist. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityHuangliTransBinding((LinearLayout) rootView, titleBar, transTypeTabs,
          titleBack, transPager);
    }
    // For instance, a layout lacking htv_trans_type breaks out at the second lookup, so the
    // message names the resource ending in id/htv_trans_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
