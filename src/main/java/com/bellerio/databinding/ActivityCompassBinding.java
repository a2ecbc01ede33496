/*
 * Holds typed references to the views of the activity_compass layout, whose root is a
 * RelativeLayout. It covers a CompassView, a camera PreviewView and a mask view. It also covers
 * caishen, fushen, shengmen and xishen, each with an ImageView and a LottieAnimationView, plus
 * text views, a tab layout and a recommendation overlay with panel, god image, text, button and
 * close image. inflate builds the layout and passes its root to bind. bind finds every child by
 * id, casts the root, and hands all of them to the private constructor that sets the final fields.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellerio.R;
import com.bellerio.compass.view.CompassView;

public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LottieAnimationView caishenAnimation;

  @NonNull
  public final ImageView caishenImage;

  @NonNull
  public final TextView briefIntroductionText;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final LottieAnimationView fushenAnimation;

  @NonNull
  public final ImageView fushenImage;

  @NonNull
  public final TextView godDirectionText;

  @NonNull
  public final TextView godIntroductionText;

  @NonNull
  public final ImageView handImage;

  /**
   * Declared as plain View, so bind accepts any view type under v_mask, and only View methods are
   * available here without a cast.
   */
  @NonNull
  public final View maskView;

  /**
   * Found under rl_main; it is a child found by id, separate from the root.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Found under pv; bind only checks that it exists, and nothing in this class starts a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button recommendButton;

  @NonNull
  public final ImageView recommendCloseImage;

  @NonNull
  public final ImageView recommendGodImage;

  @NonNull
  public final LinearLayout recommendPanel;

  /**
   * Found under rl_recommend, while recommendPanel comes from ll_recommend; the field names do not
   * follow the id prefixes.
   */
  @NonNull
  public final RelativeLayout recommendOverlay;

  @NonNull
  public final TextView recommendText;

  /**
   * The same object as rootView, cast once in bind and passed twice, so it is a public handle to
   * the root that getRoot also returns.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final LottieAnimationView shengmenAnimation;

  @NonNull
  public final ImageView shengmenImage;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LottieAnimationView xishenAnimation;

  @NonNull
  public final ImageView xishenImage;

  /**
   * Eight ImageView, four LottieAnimationView, four TextView and four RelativeLayout parameters
   * share types. A swapped argument in bind still compiles but binds the wrong view, so keep this
   * order and the call in step.
   */
  private ActivityCompassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull LottieAnimationView caishenAnimation, @NonNull ImageView caishenImage,
      @NonNull TextView briefIntroductionText, @NonNull CompassView compassView,
      @NonNull LottieAnimationView fushenAnimation, @NonNull ImageView fushenImage,
      @NonNull TextView godDirectionText, @NonNull TextView godIntroductionText,
      @NonNull ImageView handImage, @NonNull View maskView, @NonNull RelativeLayout mainLayout,
      @NonNull PreviewView previewView, @NonNull Button recommendButton,
      @NonNull ImageView recommendCloseImage, @NonNull ImageView recommendGodImage,
      @NonNull LinearLayout recommendPanel, @NonNull RelativeLayout recommendOverlay,
      @NonNull TextView recommendText, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull LottieAnimationView shengmenAnimation, @NonNull ImageView shengmenImage,
      @NonNull LinearLayout tabLayout, @NonNull LottieAnimationView xishenAnimation,
      @NonNull ImageView xishenImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.caishenAnimation = caishenAnimation;
    this.caishenImage = caishenImage;
    this.briefIntroductionText = briefIntroductionText;
    this.compassView = compassView;
    this.fushenAnimation = fushenAnimation;
    this.fushenImage = fushenImage;
    this.godDirectionText = godDirectionText;
    this.godIntroductionText = godIntroductionText;
    this.handImage = handImage;
    this.maskView = maskView;
    this.mainLayout = mainLayout;
    this.previewView = previewView;
    this.recommendButton = recommendButton;
    this.recommendCloseImage = recommendCloseImage;
    this.recommendGodImage = recommendGodImage;
    this.recommendPanel = recommendPanel;
    this.recommendOverlay = recommendOverlay;
    this.recommendText = recommendText;
    this.rootRelativeLayout = rootRelativeLayout;
    this.shengmenAnimation = shengmenAnimation;
    this.shengmenImage = shengmenImage;
    this.tabLayout = tabLayout;
    this.xishenAnimation = xishenAnimation;
    this.xishenImage = xishenImage;
  }

  /**
   * The return type is narrowed to RelativeLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in alphabetical order of id names, and id is set before each one. If
    // btn_recommend through iv_fushen are found but iv_hand is absent, the break leaves id as
    // R.id.iv_hand for the message. Field names differ from ids, for example cv feeds compassView
    // and pv feeds previewView.
    missingId: {
      id = R.id.btn_recommend;
      Button recommendButton = rootView.findViewById(id);
      if (recommendButton == null) {
        break missingId;
      }

      id = R.id.cv;
      CompassView compassView = rootView.findViewById(id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_caishen;
      ImageView caishenImage = rootView.findViewById(id);
      if (caishenImage == null) {
        break missingId;
      }

      id = R.id.iv_fushen;
      ImageView fushenImage = rootView.findViewById(id);
      if (fushenImage == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView handImage = rootView.findViewById(id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.iv_recommend_close;
      ImageView recommendCloseImage = rootView.findViewById(id);
      if (recommendCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_recommend_god;
      ImageView recommendGodImage = rootView.findViewById(id);
      if (recommendGodImage == null) {
        break missingId;
      }

      id = R.id.iv_shengmen;
      ImageView shengmenImage = rootView.findViewById(id);
      if (shengmenImage == null) {
        break missingId;
      }

      id = R.id.iv_xishen;
      ImageView xishenImage = rootView.findViewById(id);
      if (xishenImage == null) {
        break missingId;
      }

      id = R.id.lav_caishen;
      LottieAnimationView caishenAnimation = rootView.findViewById(id);
      if (caishenAnimation == null) {
        break missingId;
      }

      id = R.id.lav_fushen;
      LottieAnimationView fushenAnimation = rootView.findViewById(id);
      if (fushenAnimation == null) {
        break missingId;
      }

      id = R.id.lav_shengmen;
      LottieAnimationView shengmenAnimation = rootView.findViewById(id);
      if (shengmenAnimation == null) {
        break missingId;
      }

      id = R.id.lav_xishen;
      LottieAnimationView xishenAnimation = rootView.findViewById(id);
      if (xishenAnimation == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout recommendPanel = rootView.findViewById(id);
      if (recommendPanel == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pv;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      RelativeLayout recommendOverlay = rootView.findViewById(id);
      if (recommendOverlay == null) {
        break missingId;
      }

      // This cast sits mid-sequence. A root that is not a RelativeLayout throws ClassCastException
      // here, before the tv_ and v_mask checks, so an absent view among those is not reported in
      // that case.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_brief_introduction;
      TextView briefIntroductionText = rootView.findViewById(id);
      if (briefIntroductionText == null) {
        break missingId;
      }

      id = R.id.tv_god_direction;
      TextView godDirectionText = rootView.findViewById(id);
      if (godDirectionText == null) {
        break missingId;
      }

      id = R.id.tv_god_introduction;
      TextView godIntroductionText = rootView.findViewById(id);
      if (godIntroductionText == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView recommendText = rootView.findViewById(id);
      if (recommendText == null) {
        break missingId;
      }

      // Any view type with this id passes, since the local is declared as View.
      id = R.id.v_mask;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      // rootRelativeLayout fills both the root and its own field slot, so both fields end up
      // referring to one object.
      return new ActivityCompassBinding(rootRelativeLayout, backImage, caishenAnimation,
          caishenImage, briefIntroductionText, compassView, fushenAnimation, fushenImage,
          godDirectionText, godIntroductionText, handImage, maskView, mainLayout, previewView,
          recommendButton, recommendCloseImage, recommendGodImage, recommendPanel, recommendOverlay,
          recommendText, rootRelativeLayout, shengmenAnimation, shengmenImage, tabLayout,
          xishenAnimation, xishenImage);
    }
    // getResourceName turns the stored id into a package:id/entry name, so the message shows which
    // of the views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
