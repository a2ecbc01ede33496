/*
 * Binds the view_share_motto layout, a RelativeLayout holding images, date and motto text, a
 * MottoWeatherView and two included sub-layouts. bind looks up thirteen children by id in a fixed
 * order. For the two includes, it finds the included root and hands it to that layout's own bind,
 * so their fields are filled in the same pass. The first missing id ends the search with a
 * NullPointerException naming it.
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

public final class ViewShareMottoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView date;

  /**
   * Holds a binding object, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final ViewFortuneMottoBinding fortuneMotto;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView motto;

  @NonNull
  public final RelativeLayout mottoLayout;

  /**
   * Also a nested binding, built from the view with id view_motto_news.
   */
  @NonNull
  public final ViewMottoInfoBinding mottoInfo;

  @NonNull
  public final TextView lunarDate;

  @NonNull
  public final TextView lunarYear;

  @NonNull
  public final TextView week;

  /**
   * A custom view type from the app's view package, found by id like the stock widgets.
   */
  @NonNull
  public final MottoWeatherView weatherView;

  /**
   * The argument order follows the lookup order in bind, not the field declaration order. Several
   * parameters share the type TextView, so a mismatched position would compile yet store the wrong
   * view.
   */
  private ViewShareMottoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout logoLayout, @NonNull ImageView background,
      @NonNull LinearLayout dateLayout, @NonNull RelativeLayout mottoLayout, @NonNull TextView motto,
      @NonNull TextView date, @NonNull TextView lunarDate, @NonNull TextView lunarYear,
      @NonNull TextView week, @NonNull ViewFortuneMottoBinding fortuneMotto, @NonNull View mask,
      @NonNull ViewMottoInfoBinding mottoInfo, @NonNull MottoWeatherView weatherView) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.background = background;
    this.dateLayout = dateLayout;
    this.mottoLayout = mottoLayout;
    this.motto = motto;
    this.date = date;
    this.lunarDate = lunarDate;
    this.lunarYear = lunarYear;
    this.week = week;
    this.fortuneMotto = fortuneMotto;
    this.mask = mask;
    this.mottoInfo = mottoInfo;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareMottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareMottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, when given, only supplies layout params, and addView
    // attaches the view afterwards when asked.
    View root = inflater.inflate(R.layout.view_share_motto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareMottoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in constructor order and each sets id first, so the reported id is the first
    // missing one in this sequence.
    missingId: {
      id = R.id.fl_share_logo;
      FrameLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.iv_share_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.rl_share_motto;
      RelativeLayout mottoLayout = rootView.findViewById(id);
      if (mottoLayout == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      TextView motto = rootView.findViewById(id);
      if (motto == null) {
        break missingId;
      }

      id = R.id.tv_share_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_share_lunar_date;
      TextView lunarDate = rootView.findViewById(id);
      if (lunarDate == null) {
        break missingId;
      }

      id = R.id.tv_share_lunar_year;
      TextView lunarYear = rootView.findViewById(id);
      if (lunarYear == null) {
        break missingId;
      }

      id = R.id.tv_share_week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.view_fortune_motto;
      View viewFortuneMotto = rootView.findViewById(id);
      if (viewFortuneMotto == null) {
        break missingId;
      }
      // Binding the include right after its null check means the outer bind never passes null to
      // the nested bind.
      ViewFortuneMottoBinding fortuneMotto = ViewFortuneMottoBinding.bind(viewFortuneMotto);

      id = R.id.view_mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.view_motto_news;
      View viewMottoNews = rootView.findViewById(id);
      if (viewMottoNews == null) {
        break missingId;
      }
      // The lookup uses the id view_motto_news while the field is named mottoInfo; the nested
      // binding receives the include's root view.
      ViewMottoInfoBinding mottoInfo = ViewMottoInfoBinding.bind(viewMottoNews);

      id = R.id.view_weather_motto;
      // findViewById is generic, so the result is assigned to MottoWeatherView directly; a view of
      // another class under this id would throw ClassCastException here.
      MottoWeatherView weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new ViewShareMottoBinding((RelativeLayout) rootView, logoLayout, background, dateLayout,
          mottoLayout, motto, date, lunarDate, lunarYear, week, fortuneMotto, mask, mottoInfo,
          weatherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
