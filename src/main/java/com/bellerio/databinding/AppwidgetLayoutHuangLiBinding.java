/*
 * Binds the appwidget_layout_huang_li layout to five text views and its RelativeLayout root. The
 * inflate methods inflate that layout and pass the root to bind. bind casts the root first, then
 * checks the festival, ji, lunar date, lunar extra and yi views in that order, and throws on the
 * first missing one. A successful bind exposes the root through both getRoot and rootView.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class AppwidgetLayoutHuangLiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Shares its object with rootLayout, because bind passes the same cast root to both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView festivalText;

  @NonNull
  public final TextView jiText;

  @NonNull
  public final TextView lunarDateText;

  @NonNull
  public final TextView lunarExtraText;

  @NonNull
  public final TextView yiText;

  private AppwidgetLayoutHuangLiBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView festivalText, @NonNull TextView jiText,
      @NonNull TextView lunarDateText, @NonNull TextView lunarExtraText, @NonNull TextView yiText) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.festivalText = festivalText;
    this.jiText = jiText;
    this.lunarDateText = lunarDateText;
    this.lunarExtraText = lunarExtraText;
    this.yiText = yiText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppwidgetLayoutHuangLiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutHuangLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params. Attaching is done just below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_layout_huang_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutHuangLiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when views are missing too. id is not yet set, but nothing can break before the first
      // assignment.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_festival;
      TextView festivalText = rootView.findViewById(id);
      if (festivalText == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView jiText = rootView.findViewById(id);
      if (jiText == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView lunarDateText = rootView.findViewById(id);
      if (lunarDateText == null) {
        break missingId;
      }

      // The id is tv_lunar_extra_view while the field is lunarExtraText, so an error names the id,
      // not the field.
      id = R.id.tv_lunar_extra_view;
      TextView lunarExtraText = rootView.findViewById(id);
      if (lunarExtraText == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView yiText = rootView.findViewById(id);
      if (yiText == null) {
        break missingId;
      }

      // The single root fills both root slots.
      return new AppwidgetLayoutHuangLiBinding(rootLayout, rootLayout, festivalText, jiText,
          lunarDateText, lunarExtraText, yiText);
    }
    // A break leaves id on the failing lookup. For example, with tv_ji missing after tv_festival
    // was found, the message names tv_ji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
