/*
 * Gives typed access to the views of the activity_wx_entry layout. Both inflate methods end in
 * bind, and callers holding an inflated view may call bind directly. bind finds the title bar,
 * back image, title text and progress bar under the root and builds an instance only when all four
 * exist. The root must be a RelativeLayout.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final ProgressBar wechatLoginProgress;

  /**
   * Private, so every instance comes from bind, which has already null-checked each view.
   */
  private ActivityWxEntryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView titleBack,
      @NonNull TextView titleMain, @NonNull ProgressBar wechatLoginProgress) {
    this.rootLayout = rootLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleBack = titleBack;
    this.titleMain = titleMain;
    this.wechatLoginProgress = wechatLoginProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add happens next, only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = rootView.findViewById(id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.wechat_login_progress;
      ProgressBar wechatLoginProgress = rootView.findViewById(id);
      if (wechatLoginProgress == null) {
        break missingId;
      }

      // The cast runs last here, so a root of another type throws ClassCastException only after
      // all four lookups pass.
      return new ActivityWxEntryBinding((RelativeLayout) rootView, titleBarLayout, titleBack,
          titleMain, wechatLoginProgress);
    }
    // Only a break reaches this, so id names the failed lookup. getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
