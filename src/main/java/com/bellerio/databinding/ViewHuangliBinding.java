/*
 * Binds a FrameLayout-rooted layout of thirteen required child views, eight TextViews, four
 * LinearLayouts and one ImageView, and exposes each as a typed field. The inflate overloads create
 * the layout detached, attach it only on request and pass it to bind. bind checks every child in
 * turn and builds the binding only once all thirteen are found. A layout change that drops or
 * renames any of these IDs therefore fails for every caller at bind time.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewHuangliBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 黄历日期
   */
  @NonNull
  public final TextView huangliLunarDateView;

  /**
   * 农历额外显示
   */
  @NonNull
  public final TextView huangliLunarExtraView;

  /**
   * 节日布局
   */
  @NonNull
  public final LinearLayout llCardHuangliFestival;

  @NonNull
  public final LinearLayout ll1;

  /**
   * 节气布局
   */
  @NonNull
  public final LinearLayout llJieQi;

  /**
   * 农历额外显示
   */
  @NonNull
  public final LinearLayout llLunarExtra;

  /**
   * 星座
   */
  @NonNull
  public final TextView tvCardHuangliHoroscope;

  /**
   * 星期
   */
  @NonNull
  public final TextView tvCardHuangliWeek;

  /**
   * 宜忌的内容
   */
  @NonNull
  public final TextView tvCardHuangliYiji;

  @NonNull
  public final TextView tvDayAfter;

  @NonNull
  public final TextView tvFestival;

  /**
   * 节气文本
   */
  @NonNull
  public final TextView tvJieQi;

  /**
   * Despite the tv prefix this field is an ImageView, bound from iv_huangli_template, so its type
   * and not its name decides what can be set on it.
   */
  @NonNull
  public final ImageView tvTemplate;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found. The
   * parameter order differs from bind's lookup order, so match arguments by name when editing.
   */
  private ViewHuangliBinding(@NonNull FrameLayout rootView,
      @NonNull TextView huangliLunarDateView, @NonNull TextView huangliLunarExtraView,
      @NonNull LinearLayout llCardHuangliFestival, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llJieQi, @NonNull LinearLayout llLunarExtra,
      @NonNull TextView tvCardHuangliHoroscope, @NonNull TextView tvCardHuangliWeek,
      @NonNull TextView tvCardHuangliYiji, @NonNull TextView tvDayAfter,
      @NonNull TextView tvFestival, @NonNull TextView tvJieQi, @NonNull ImageView tvTemplate) {
    this.rootView = rootView;
    this.huangliLunarDateView = huangliLunarDateView;
    this.huangliLunarExtraView = huangliLunarExtraView;
    this.llCardHuangliFestival = llCardHuangliFestival;
    this.ll1 = ll1;
    this.llJieQi = llJieQi;
    this.llLunarExtra = llLunarExtra;
    this.tvCardHuangliHoroscope = tvCardHuangliHoroscope;
    this.tvCardHuangliWeek = tvCardHuangliWeek;
    this.tvCardHuangliYiji = tvCardHuangliYiji;
    this.tvDayAfter = tvDayAfter;
    this.tvFestival = tvFestival;
    this.tvJieQi = tvJieQi;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHuangliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHuangliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters, because attachToRoot is false.
    // Attaching happens in the next step, and asking to attach with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.view_huangli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHuangliBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in resource ID order, not field order, and id always holds the ID just tried. A
    // break on the ll_jie_qi check therefore reports that name even though the five lookups before
    // it succeeded.
    missingId: {
      id = R.id.huangli_lunar_date_view;
      TextView huangliLunarDateView = (TextView) rootView.findViewById(id);
      if (huangliLunarDateView == null) {
        break missingId;
      }

      id = R.id.huangli_lunar_extra_view;
      TextView huangliLunarExtraView = (TextView) rootView.findViewById(id);
      if (huangliLunarExtraView == null) {
        break missingId;
      }

      // The image is looked up third, between the two lunar text views and the containers, and is
      // stored in tvTemplate.
      id = R.id.iv_huangli_template;
      ImageView tvTemplate = (ImageView) rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_card_huangli_festival;
      LinearLayout llCardHuangliFestival = (LinearLayout) rootView.findViewById(id);
      if (llCardHuangliFestival == null) {
        break missingId;
      }

      id = R.id.ll_jie_qi;
      LinearLayout llJieQi = (LinearLayout) rootView.findViewById(id);
      if (llJieQi == null) {
        break missingId;
      }

      id = R.id.ll_lunar_extra;
      LinearLayout llLunarExtra = (LinearLayout) rootView.findViewById(id);
      if (llLunarExtra == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_horoscope;
      TextView tvCardHuangliHoroscope = (TextView) rootView.findViewById(id);
      if (tvCardHuangliHoroscope == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_week;
      TextView tvCardHuangliWeek = (TextView) rootView.findViewById(id);
      if (tvCardHuangliWeek == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_yiji;
      TextView tvCardHuangliYiji = (TextView) rootView.findViewById(id);
      if (tvCardHuangliYiji == null) {
        break missingId;
      }

      id = R.id.tv_day_after;
      TextView tvDayAfter = (TextView) rootView.findViewById(id);
      if (tvDayAfter == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = (TextView) rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_jie_qi;
      TextView tvJieQi = (TextView) rootView.findViewById(id);
      if (tvJieQi == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout; if bind is handed a root of another type, this cast
      // throws ClassCastException after all lookups have passed.
      return new ViewHuangliBinding((FrameLayout) rootView, huangliLunarDateView,
          huangliLunarExtraView, llCardHuangliFestival, ll1, llJieQi, llLunarExtra,
          tvCardHuangliHoroscope, tvCardHuangliWeek, tvCardHuangliYiji, tvDayAfter, tvFestival,
          tvJieQi, tvTemplate);
    }
    // Reached only through a break: getResourceName expands the last attempted id into its full
    // resource name, so a missing tv_jie_qi is reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
