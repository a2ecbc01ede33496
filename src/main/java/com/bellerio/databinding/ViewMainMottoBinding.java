/*
 * Holds direct references to the views of the view_main_motto layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its new root to
 * bind. bind finds each required child by ID, wraps two child subtrees in their own binding
 * objects, and passes everything to the private constructor. The references are set once and never
 * change, so an instance stays tied to the view tree it was bound to. If any required view is
 * absent, bind stops at the first missing one and throws instead of returning a partial binding.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MottoWeatherView;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class ViewMainMottoBinding implements ViewBinding {
  /**
   * Same object as mottoLayout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView loveImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout loveLayout;

  @NonNull
  public final LinearLayout wallpaperLayout;

  @NonNull
  public final LinearLayout widgetLayout;

  /**
   * mainView is looked up by the rl_motto ID, whereas mottoLayout below is the root cast directly
   * with no lookup.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout mottoLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView lovedAnimationText;

  @NonNull
  public final TextView lovesText;

  @NonNull
  public final TextView lunarDateText;

  @NonNull
  public final TextView lunarYearText;

  @NonNull
  public final TextView mottoText;

  @NonNull
  public final TextView wallpaperText;

  @NonNull
  public final TextView weekText;

  /**
   * Nested bindings for child subtrees; the views inside them are reached through these objects
   * rather than through fields here.
   */
  @NonNull
  public final ViewFortuneMottoBinding fortuneMottoBinding;

  @NonNull
  public final View maskView;

  @NonNull
  public final ViewMottoInfoBinding mottoNewsBinding;

  /**
   * A custom view type, so the layout element must be that class or the cast in bind fails.
   */
  @NonNull
  public final MottoWeatherView weatherView;

  /**
   * Private; the arguments arrive already checked by bind, so there are no null checks here.
   */
  private ViewMainMottoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout shareContainer, @NonNull ImageView backgroundImage,
      @NonNull ImageView loveImage, @NonNull ImageView shareImage, @NonNull ImageView wallpaperImage,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout loveLayout,
      @NonNull LinearLayout wallpaperLayout, @NonNull LinearLayout widgetLayout,
      @NonNull RelativeLayout mainView, @NonNull RelativeLayout mottoLayout,
      @NonNull TextView dateText, @NonNull TextView lovedAnimationText, @NonNull TextView lovesText,
      @NonNull TextView lunarDateText, @NonNull TextView lunarYearText, @NonNull TextView mottoText,
      @NonNull TextView wallpaperText, @NonNull TextView weekText,
      @NonNull ViewFortuneMottoBinding fortuneMottoBinding, @NonNull View maskView,
      @NonNull ViewMottoInfoBinding mottoNewsBinding, @NonNull MottoWeatherView weatherView) {
    this.rootView = rootView;
    this.shareContainer = shareContainer;
    this.backgroundImage = backgroundImage;
    this.loveImage = loveImage;
    this.shareImage = shareImage;
    this.wallpaperImage = wallpaperImage;
    this.dateLayout = dateLayout;
    this.loveLayout = loveLayout;
    this.wallpaperLayout = wallpaperLayout;
    this.widgetLayout = widgetLayout;
    this.mainView = mainView;
    this.mottoLayout = mottoLayout;
    this.dateText = dateText;
    this.lovedAnimationText = lovedAnimationText;
    this.lovesText = lovesText;
    this.lunarDateText = lunarDateText;
    this.lunarYearText = lunarYearText;
    this.mottoText = mottoText;
    this.wallpaperText = wallpaperText;
    this.weekText = weekText;
    this.fortuneMottoBinding = fortuneMottoBinding;
    this.maskView = maskView;
    this.mottoNewsBinding = mottoNewsBinding;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMottoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand, so root is
    // always the layout's own top view and can go straight to bind; a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.view_main_motto, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainMottoBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only reaching
    // its end returns a binding. For example, if the layout lacks tv_date, the lookups from
    // fl_share through rl_motto succeed, id is set to R.id.tv_date, findViewById returns null, and
    // the exception names that resource.
    missingId: {
      id = R.id.fl_share;
      FrameLayout shareContainer = (FrameLayout) rootView.findViewById(id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView loveImage = (ImageView) rootView.findViewById(id);
      if (loveImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView wallpaperImage = (ImageView) rootView.findViewById(id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout dateLayout = (LinearLayout) rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.ll_love;
      LinearLayout loveLayout = (LinearLayout) rootView.findViewById(id);
      if (loveLayout == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper;
      LinearLayout wallpaperLayout = (LinearLayout) rootView.findViewById(id);
      if (wallpaperLayout == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout widgetLayout = (LinearLayout) rootView.findViewById(id);
      if (widgetLayout == null) {
        break missingId;
      }

      id = R.id.rl_motto;
      RelativeLayout mainView = (RelativeLayout) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // The root becomes mottoLayout with no lookup or null check; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mottoLayout = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_loved_animation;
      TextView lovedAnimationText = (TextView) rootView.findViewById(id);
      if (lovedAnimationText == null) {
        break missingId;
      }

      id = R.id.tv_loves;
      TextView lovesText = (TextView) rootView.findViewById(id);
      if (lovesText == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView lunarDateText = (TextView) rootView.findViewById(id);
      if (lunarDateText == null) {
        break missingId;
      }

      id = R.id.tv_lunar_year;
      TextView lunarYearText = (TextView) rootView.findViewById(id);
      if (lunarYearText == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      TextView mottoText = (TextView) rootView.findViewById(id);
      if (mottoText == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper;
      TextView wallpaperText = (TextView) rootView.findViewById(id);
      if (wallpaperText == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView weekText = (TextView) rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.view_fortune_motto;
      // Found as a plain View and then wrapped in its own binding before the remaining lookups
      // run.
      View viewfortuneMotto = rootView.findViewById(id);
      if (viewfortuneMotto == null) {
        break missingId;
      }
      ViewFortuneMottoBinding fortuneMottoBinding = ViewFortuneMottoBinding.bind(viewfortuneMotto);

      id = R.id.view_mask;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.view_motto_news;
      View viewmottoNews = rootView.findViewById(id);
      if (viewmottoNews == null) {
        break missingId;
      }
      // ViewMottoInfoBinding.bind throws if iv_icon or tv_title is missing inside this subtree, so
      // that failure surfaces here before view_weather_motto is checked.
      ViewMottoInfoBinding mottoNewsBinding = ViewMottoInfoBinding.bind(viewmottoNews);

      id = R.id.view_weather_motto;
      MottoWeatherView weatherView = (MottoWeatherView) rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would still compile.
      return new ViewMainMottoBinding((RelativeLayout) rootView, shareContainer, backgroundImage,
          loveImage, shareImage, wallpaperImage, dateLayout, loveLayout, wallpaperLayout,
          widgetLayout, mainView, mottoLayout, dateText, lovedAnimationText, lovesText,
          lunarDateText, lunarYearText, mottoText, wallpaperText, weekText, fortuneMottoBinding,
          maskView, mottoNewsBinding, weatherView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
