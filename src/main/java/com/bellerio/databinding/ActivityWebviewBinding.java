/*
 * Binds the web page screen's layout: its title bar controls, side buttons, video containers,
 * progress bar and WebView, plus two nested bindings for the loading and empty-data views. inflate
 * builds the layout and hands its root to bind. bind resolves each required view by ID in a fixed
 * order, creating a nested binding as soon as that binding's container is found. It constructs the
 * object only when every lookup succeeds, and throws with the resource name of the first absent
 * ID. The root view is stored twice, as rootView for getRoot and as rootContainer.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.OptimizeIconView;
import com.bellerio.view.WebProgressBar;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; rootContainer refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding created in bind from the view with ID activity_data_loading_view, not from
   * the whole layout, so it only reaches views inside that container.
   */
  @NonNull
  public final ViewWebviewDataLoadingBinding dataLoadingBinding;

  /**
   * A nested binding created from the view with ID activity_empty_data_view, following the same
   * rule as dataLoadingBinding.
   */
  @NonNull
  public final ViewEmptyDataBinding emptyDataBinding;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backContainer;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FrameLayout fullScreenVideoLayout;

  @NonNull
  public final ImageButton musicButton;

  @NonNull
  public final ImageButton explainButton;

  @NonNull
  public final WebProgressBar progressBar;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final View rightSpace;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final OptimizeIconView titleIconAdView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView setWallPaperText;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final WebView webView;

  /**
   * The same object as rootView. Both come from casting the view passed to bind, so code may use
   * either.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Private, so instances exist only after bind has found every view and built both nested
   * bindings.
   */
  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewWebviewDataLoadingBinding dataLoadingBinding,
      @NonNull ViewEmptyDataBinding emptyDataBinding, @NonNull RelativeLayout titleBar,
      @NonNull ImageView backButton, @NonNull LinearLayout backContainer,
      @NonNull View closeDivider, @NonNull TextView explainText,
      @NonNull FrameLayout videoLayout, @NonNull FrameLayout fullScreenVideoLayout,
      @NonNull ImageButton musicButton, @NonNull ImageButton explainButton,
      @NonNull WebProgressBar progressBar, @NonNull LinearLayout rightLayout,
      @NonNull View rightSpace, @NonNull ImageButton shareButton,
      @NonNull OptimizeIconView titleIconAdView, @NonNull TextView titleText,
      @NonNull TextView closeText, @NonNull TextView setWallPaperText,
      @NonNull FrameLayout webLayout, @NonNull WebView webView,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.dataLoadingBinding = dataLoadingBinding;
    this.emptyDataBinding = emptyDataBinding;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.backContainer = backContainer;
    this.closeDivider = closeDivider;
    this.explainText = explainText;
    this.videoLayout = videoLayout;
    this.fullScreenVideoLayout = fullScreenVideoLayout;
    this.musicButton = musicButton;
    this.explainButton = explainButton;
    this.progressBar = progressBar;
    this.rightLayout = rightLayout;
    this.rightSpace = rightSpace;
    this.shareButton = shareButton;
    this.titleIconAdView = titleIconAdView;
    this.titleText = titleText;
    this.closeText = closeText;
    this.setWallPaperText = setWallPaperText;
    this.webLayout = webLayout;
    this.webView = webView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, and bind
    // requires that root. The parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it identifies the missing
    // view.
    int id;
    missingId: {
      // The two nested-binding containers are looked up first. A missing container is reported by
      // its own ID, before its nested binding is attempted.
      id = R.id.activity_data_loading_view;
      View activityDataLoadingView = rootView.findViewById(id);
      if (activityDataLoadingView == null) {
        break missingId;
      }
      // Only the found container is passed on, so the nested binding searches just that subtree.
      // Anything this call throws propagates out of bind directly and bypasses the message built
      // below.
      ViewWebviewDataLoadingBinding dataLoadingBinding = ViewWebviewDataLoadingBinding.bind(activityDataLoadingView);

      id = R.id.activity_empty_data_view;
      View activityEmptyDataView = rootView.findViewById(id);
      if (activityEmptyDataView == null) {
        break missingId;
      }
      // Built from its container alone, like dataLoadingBinding, and only after the container is
      // confirmed non-null.
      ViewEmptyDataBinding emptyDataBinding = ViewEmptyDataBinding.bind(activityEmptyDataView);

      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_container;
      LinearLayout backContainer = rootView.findViewById(id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.close_divide;
      View closeDivider = rootView.findViewById(id);
      if (closeDivider == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainText = rootView.findViewById(id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.fl_video_full_screen;
      FrameLayout fullScreenVideoLayout = rootView.findViewById(id);
      if (fullScreenVideoLayout == null) {
        break missingId;
      }

      id = R.id.ib_music;
      ImageButton musicButton = rootView.findViewById(id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageButton explainButton = rootView.findViewById(id);
      if (explainButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      WebProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title_icon_ad_view;
      OptimizeIconView titleIconAdView = rootView.findViewById(id);
      if (titleIconAdView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_set_wall_paper;
      TextView setWallPaperText = rootView.findViewById(id);
      if (setWallPaperText == null) {
        break missingId;
      }

      id = R.id.web_layout;
      FrameLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise this throws ClassCastException
      // after all lookups have passed. The constructor call repeats the cast, giving two
      // references to one view.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ActivityWebviewBinding((RelativeLayout) rootView, dataLoadingBinding,
          emptyDataBinding, titleBar, backButton, backContainer, closeDivider, explainText,
          videoLayout, fullScreenVideoLayout, musicButton, explainButton, progressBar, rightLayout,
          rightSpace, shareButton, titleIconAdView, titleText, closeText, setWallPaperText,
          webLayout, webView, rootContainer);
    }
    // Reached only by a break, with id naming the first view found missing. getResourceName turns
    // it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Later views in the order are not checked, so fixing one missing ID can expose the next one
    // on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
