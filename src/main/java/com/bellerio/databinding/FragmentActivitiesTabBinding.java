/*
 * Wraps the fragment_activities_tab layout, exposing its RelativeLayout root and seven children as
 * typed fields. The children are a title bar RelativeLayout, two ImageButtons, two TextViews, a
 * WebProgressBar and a WebView. Both inflate overloads inflate the layout and pass the tree to
 * bind. bind resolves all seven children in order and constructs the binding only when every one
 * is present. Otherwise it throws a NullPointerException naming the first absent id.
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
import com.bellerio.view.WebProgressBar;

public final class FragmentActivitiesTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final WebProgressBar progressBar;

  /**
   * A RelativeLayout found by id, distinct from the root RelativeLayout returned by getRoot.
   */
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

  private FragmentActivitiesTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull WebProgressBar progressBar,
      @NonNull RelativeLayout rlTitleBar, @NonNull ImageButton shareBtn, @NonNull TextView tvTitle,
      @NonNull TextView tvTopRight, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.progressBar = progressBar;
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
  public static FragmentActivitiesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the type of layout params built for the root. The root is attached only
    // by the addView below, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_activities_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Each lookup searches the whole tree under rootView. A null result breaks out with id set to
    // that view. For example, if only web_view is absent, six lookups pass and the seventh leaves
    // id at web_view for the throw.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      WebProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      // The same tv_title id is looked up by DialogWuxingchuanyiBinding, which causes no conflict
      // because each lookup only searches the tree passed in.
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
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout. That would happen, for
      // example, if rlTitleBar or another child were passed in place of the root.
      return new FragmentActivitiesTabBinding((RelativeLayout) rootView, backBtn, progressBar,
          rlTitleBar, shareBtn, tvTitle, tvTopRight, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
