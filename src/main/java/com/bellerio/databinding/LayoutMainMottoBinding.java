/*
 * Wraps the motto layout's views in typed, non-null fields so callers need no repeated id lookups.
 * inflate adds the layout straight into a caller-supplied parent and then binds against that
 * parent, so the parent itself becomes the binding's root. bind can also be called alone on any
 * view that already contains the six required children. bind resolves each id in a fixed order and
 * either returns a fully populated instance or throws, so a constructed binding never holds a null
 * field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;
import com.bellerio.view.FullScreenAdView;

/**
 * The only way to get an instance is through bind, which checks every view before the private
 * constructor runs. The fields are final, so the binding keeps the same views for its whole life.
 */
public final class LayoutMainMottoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FullScreenAdView fullScreenAd;

  @NonNull
  public final FrameLayout limitLeft;

  @NonNull
  public final FrameLayout limitRight;

  @NonNull
  public final LinearLayout backMainLayout;

  @NonNull
  public final RelativeLayout mottoContent;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutMainMottoBinding(@NonNull View rootView, @NonNull FullScreenAdView fullScreenAd,
      @NonNull FrameLayout limitLeft, @NonNull FrameLayout limitRight,
      @NonNull LinearLayout backMainLayout, @NonNull RelativeLayout mottoContent,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fullScreenAd = fullScreenAd;
    this.limitLeft = limitLeft;
    this.limitRight = limitRight;
    this.backMainLayout = backMainLayout;
    this.mottoContent = mottoContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMottoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is always attached to parent, with no way to defer that. This is why parent
    // cannot be null, and why bind searches parent rather than a separately returned inflated
    // view.
    inflater.inflate(R.layout.layout_main_motto, parent);
    // The returned binding's getRoot is parent itself, not a new child view, so callers must not
    // add the root to parent again.
    return bind(parent);
  }

  @NonNull
  public static LayoutMainMottoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_motto_full_screen_ad;
      FullScreenAdView fullScreenAd = rootView.findViewById(id);
      if (fullScreenAd == null) {
        break missingId;
      }

      id = R.id.limit_left;
      FrameLayout limitLeft = rootView.findViewById(id);
      if (limitLeft == null) {
        break missingId;
      }

      id = R.id.limit_right;
      FrameLayout limitRight = rootView.findViewById(id);
      if (limitRight == null) {
        break missingId;
      }

      id = R.id.ll_back_main;
      LinearLayout backMainLayout = rootView.findViewById(id);
      if (backMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_motto_content;
      RelativeLayout mottoContent = rootView.findViewById(id);
      if (mottoContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutMainMottoBinding(rootView, fullScreenAd, limitLeft, limitRight,
          backMainLayout, mottoContent, viewPager);
    }
    // On this path id still holds the last id tried. For example, if only limit_right is absent,
    // the two lookups before it succeed, id stays R.id.limit_right, and getResourceName turns that
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
