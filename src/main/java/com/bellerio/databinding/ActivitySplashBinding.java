/*
 * Holds a splash layout's inflated view tree together with direct references to five of its views,
 * so callers need not look them up again. Both inflate methods build the tree from
 * R.layout.activity_splash and pass it to bind. bind looks up each required view by id in a fixed
 * order and builds the object only when all five are present. The first absent id ends the search
 * and is named in a NullPointerException.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout, so a root of any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLogoView;

  @NonNull
  public final ImageView memberGuideView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView skipText;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLogoView,
      @NonNull ImageView memberGuideView, @NonNull FrameLayout layoutContainer,
      @NonNull TextView welcomeText, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.bottomLogoView = bottomLogoView;
    this.memberGuideView = memberGuideView;
    this.layoutContainer = layoutContainer;
    this.welcomeText = welcomeText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, then adds the root
   * itself when attachToParent is true; that case needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break out of this labeled block skips the return, so only a full set of views reaches the
    // constructor; for example, if iv_bottom_logo is found but iv_member_guide is not, id still
    // holds R.id.iv_member_guide when the throw below runs.
    missingId: {
      id = R.id.iv_bottom_logo;
      ImageView bottomLogoView = rootView.findViewById(id);
      if (bottomLogoView == null) {
        break missingId;
      }

      id = R.id.iv_member_guide;
      ImageView memberGuideView = rootView.findViewById(id);
      if (memberGuideView == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_calendar_welcome;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, bottomLogoView, memberGuideView,
          layoutContainer, welcomeText, skipText);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/iv_member_guide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
