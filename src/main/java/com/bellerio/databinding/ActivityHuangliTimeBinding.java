/*
 * Binds the activity_huangli_time layout: a RelativeLayout root with back and share icons, two
 * LinearLayout bars, a list and a share title text. inflate builds the tree and passes the root to
 * bind. bind finds all six ids under that root or throws on the first one missing. The fields are
 * public and final, so callers read the views directly once the binding exists.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityHuangliTimeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout shareTitleBar;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ListView hourYijiList;

  @NonNull
  public final TextView shareTitleText;

  private ActivityHuangliTimeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ImageView shareButton,
      @NonNull LinearLayout shareTitleBar, @NonNull LinearLayout titleBar,
      @NonNull ListView hourYijiList, @NonNull TextView shareTitleText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.shareTitleBar = shareTitleBar;
    this.titleBar = titleBar;
    this.hourYijiList = hourYijiList;
    this.shareTitleText = shareTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHuangliTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuangliTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the root passed to bind is always the
    // inflated layout; parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_huangli_time, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and needs a non-null parent; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuangliTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six lookups run in order from iv_back to tv_share_title, and each missing one breaks out
    // with id still naming it.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ll_share_title_bar;
      LinearLayout shareTitleBar = rootView.findViewById(id);
      if (shareTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.lv_hour_yiji;
      ListView hourYijiList = rootView.findViewById(id);
      if (hourYijiList == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView shareTitleText = rootView.findViewById(id);
      if (shareTitleText == null) {
        break missingId;
      }

      // All six views were found. shareTitleBar and titleBar are distinct LinearLayouts found
      // under separate ids, so each can be changed on its own.
      return new ActivityHuangliTimeBinding((RelativeLayout) rootView, backButton, shareButton,
          shareTitleBar, titleBar, hourYijiList, shareTitleText);
    }
    // getResourceName turns the failing id into its full resource name. A missing lv_hour_yiji
    // gives a message ending in id/lv_hour_yiji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
