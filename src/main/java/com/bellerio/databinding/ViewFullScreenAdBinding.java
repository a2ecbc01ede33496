/*
 * Binds a full-screen ad view made of an image, a Lottie animation and a close text. inflate
 * places the layout's views straight into the given parent and binds the parent itself, so getRoot
 * returns that parent rather than a new view. bind requires all three children and throws on the
 * first one that is missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellerio.R;

public final class ViewFullScreenAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationAd;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ImageView imageAd;

  private ViewFullScreenAdBinding(@NonNull View rootView, @NonNull LottieAnimationView animationAd,
      @NonNull TextView closeText, @NonNull ImageView imageAd) {
    this.rootView = rootView;
    this.animationAd = animationAd;
    this.closeText = closeText;
    this.imageAd = imageAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullScreenAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_full_screen_ad;
      ImageView imageAd = (ImageView) rootView.findViewById(id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.lottie_full_screen_ad;
      LottieAnimationView animationAd = (LottieAnimationView) rootView.findViewById(id);
      if (animationAd == null) {
        break missingId;
      }

      id = R.id.tv_full_screen_ad_close;
      TextView closeText = (TextView) rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // The lookups run in this order: image, animation, close text. A layout missing both the
      // image and the text therefore reports the image.
      return new ViewFullScreenAdBinding(rootView, animationAd, closeText, imageAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFullScreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails at once with a clear message. The layout's
    // views go straight into this parent and bind searches it, so this class offers no detached
    // variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_full_screen_ad, parent);
    return bind(parent);
  }
}
