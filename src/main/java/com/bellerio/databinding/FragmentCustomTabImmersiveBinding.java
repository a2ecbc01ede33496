/*
 * Binds the fragment_custom_tab_immersive layout and exposes a web view plus a title bar with back
 * and share buttons and two text views. Callers either inflate a fresh tree or bind an existing
 * one. In both cases bind must find all six ids before an instance exists, so every public field
 * is non-null once construction succeeds.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FragmentCustomTabImmersiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final WebView webView;

  private FragmentCustomTabImmersiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull RelativeLayout rlTitleBar,
      @NonNull ImageButton shareBtn, @NonNull TextView tvTitle, @NonNull TextView tvTopRight,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rlTitleBar = rlTitleBar;
    this.shareBtn = shareBtn;
    this.tvTitle = tvTitle;
    this.tvTopRight = tvTopRight;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTabImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ sizing attributes are dropped. Use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTabImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a given parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_custom_tab_immersive, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before the lookups, so bind sees the same tree in
      // either case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTabImmersiveBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Six lookups in a fixed order. The first null one jumps past the return, leaving id set to
    // that view's constant for the error message.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.web_view;
      // If web_view exists but is not a WebView, the assignment fails with a ClassCastException
      // rather than the missing-view error.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, because that is the type getRoot returns.
      return new FragmentCustomTabImmersiveBinding((RelativeLayout) rootView, backBtn, rlTitleBar,
          shareBtn, tvTitle, tvTopRight, webView);
    }
    // Only reached after a break. For example, if share_btn is absent, its resource name is
    // reported and the three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
