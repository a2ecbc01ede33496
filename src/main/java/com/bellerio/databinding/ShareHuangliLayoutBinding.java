/*
 * Binds the share_huangli_layout view tree to an object holding its FrameLayout root and sixteen
 * child views: one ImageView, one LinearLayout and fourteen TextViews. Callers get an instance
 * from either inflate overload, which loads the layout and forwards its root to bind, or from bind
 * directly when the views already exist. bind resolves every child by id in a fixed order and
 * builds the instance only when all are found; otherwise it throws with the name of the first
 * missing id. getRoot and the public container field return the same FrameLayout.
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

public final class ShareHuangliLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A public alias of the root, so callers can reach it as a FrameLayout field without going
   * through getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivShareHuangliScState;

  @NonNull
  public final LinearLayout llShareHuangliScJx;

  @NonNull
  public final TextView tvShareHuangliAppropriate;

  @NonNull
  public final TextView tvShareHuangliCyclical;

  @NonNull
  public final TextView tvShareHuangliDay;

  @NonNull
  public final TextView tvShareHuangliFestival;

  @NonNull
  public final TextView tvShareHuangliJi;

  @NonNull
  public final TextView tvShareHuangliLunarDate;

  @NonNull
  public final TextView tvShareHuangliLunarTitle;

  @NonNull
  public final TextView tvShareHuangliMonth;

  @NonNull
  public final TextView tvShareHuangliScChongSha;

  @NonNull
  public final TextView tvShareHuangliScGodDir;

  @NonNull
  public final TextView tvShareHuangliShiChen;

  @NonNull
  public final TextView tvShareHuangliSolarTerm;

  @NonNull
  public final TextView tvShareHuangliWeek;

  @NonNull
  public final TextView tvShareHuangliYear;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found in
   * the tree and is non-null.
   */
  private ShareHuangliLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivShareHuangliScState,
      @NonNull LinearLayout llShareHuangliScJx, @NonNull TextView tvShareHuangliAppropriate,
      @NonNull TextView tvShareHuangliCyclical, @NonNull TextView tvShareHuangliDay,
      @NonNull TextView tvShareHuangliFestival, @NonNull TextView tvShareHuangliJi,
      @NonNull TextView tvShareHuangliLunarDate, @NonNull TextView tvShareHuangliLunarTitle,
      @NonNull TextView tvShareHuangliMonth, @NonNull TextView tvShareHuangliScChongSha,
      @NonNull TextView tvShareHuangliScGodDir, @NonNull TextView tvShareHuangliShiChen,
      @NonNull TextView tvShareHuangliSolarTerm, @NonNull TextView tvShareHuangliWeek,
      @NonNull TextView tvShareHuangliYear) {
    this.rootView = rootView;
    this.container = container;
    this.ivShareHuangliScState = ivShareHuangliScState;
    this.llShareHuangliScJx = llShareHuangliScJx;
    this.tvShareHuangliAppropriate = tvShareHuangliAppropriate;
    this.tvShareHuangliCyclical = tvShareHuangliCyclical;
    this.tvShareHuangliDay = tvShareHuangliDay;
    this.tvShareHuangliFestival = tvShareHuangliFestival;
    this.tvShareHuangliJi = tvShareHuangliJi;
    this.tvShareHuangliLunarDate = tvShareHuangliLunarDate;
    this.tvShareHuangliLunarTitle = tvShareHuangliLunarTitle;
    this.tvShareHuangliMonth = tvShareHuangliMonth;
    this.tvShareHuangliScChongSha = tvShareHuangliScChongSha;
    this.tvShareHuangliScGodDir = tvShareHuangliScGodDir;
    this.tvShareHuangliShiChen = tvShareHuangliShiChen;
    this.tvShareHuangliSolarTerm = tvShareHuangliSolarTerm;
    this.tvShareHuangliWeek = tvShareHuangliWeek;
    this.tvShareHuangliYear = tvShareHuangliYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type rather than the plain View declared by ViewBinding, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ShareHuangliLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root's layout_ attributes therefore produce no
    // LayoutParams until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHuangliLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive LayoutParams. Attaching is forced off so
    // that the returned View is the layout root bind needs, not parent.
    View root = inflater.inflate(R.layout.share_huangli_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation. A true attachToParent therefore requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHuangliLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.iv_share_huangli_sc_state;
      ImageView ivShareHuangliScState = rootView.findViewById(id);
      if (ivShareHuangliScState == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      FrameLayout container = (FrameLayout) rootView;

      // The root cast runs only after the image view was found. A missing image view is therefore
      // reported by id before a wrong root type could surface as ClassCastException.
      id = R.id.ll_share_huangli_sc_jx;
      LinearLayout llShareHuangliScJx = rootView.findViewById(id);
      if (llShareHuangliScJx == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_appropriate;
      TextView tvShareHuangliAppropriate = rootView.findViewById(id);
      if (tvShareHuangliAppropriate == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_cyclical;
      TextView tvShareHuangliCyclical = rootView.findViewById(id);
      if (tvShareHuangliCyclical == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_day;
      TextView tvShareHuangliDay = rootView.findViewById(id);
      if (tvShareHuangliDay == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_festival;
      TextView tvShareHuangliFestival = rootView.findViewById(id);
      if (tvShareHuangliFestival == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_ji;
      TextView tvShareHuangliJi = rootView.findViewById(id);
      if (tvShareHuangliJi == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_lunar_date;
      TextView tvShareHuangliLunarDate = rootView.findViewById(id);
      if (tvShareHuangliLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_lunar_title;
      TextView tvShareHuangliLunarTitle = rootView.findViewById(id);
      if (tvShareHuangliLunarTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_month;
      TextView tvShareHuangliMonth = rootView.findViewById(id);
      if (tvShareHuangliMonth == null) {
        break missingId;
      }

      // Lookups follow the constructor's argument order, which decides which id is named when
      // several are missing. For example, if tv_share_huangli_month and tv_share_huangli_year are
      // both absent, only month's id appears in the message.
      id = R.id.tv_share_huangli_sc_chong_sha;
      TextView tvShareHuangliScChongSha = rootView.findViewById(id);
      if (tvShareHuangliScChongSha == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_sc_god_dir;
      TextView tvShareHuangliScGodDir = rootView.findViewById(id);
      if (tvShareHuangliScGodDir == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_shi_chen;
      TextView tvShareHuangliShiChen = rootView.findViewById(id);
      if (tvShareHuangliShiChen == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_solar_term;
      TextView tvShareHuangliSolarTerm = rootView.findViewById(id);
      if (tvShareHuangliSolarTerm == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_week;
      TextView tvShareHuangliWeek = rootView.findViewById(id);
      if (tvShareHuangliWeek == null) {
        break missingId;
      }

      id = R.id.tv_share_huangli_year;
      TextView tvShareHuangliYear = rootView.findViewById(id);
      if (tvShareHuangliYear == null) {
        break missingId;
      }

      // Every local here is non-null, meeting the constructor's @NonNull parameters; the root is
      // passed twice, as rootView and as container.
      return new ShareHuangliLayoutBinding(container, container, ivShareHuangliScState,
          llShareHuangliScJx, tvShareHuangliAppropriate, tvShareHuangliCyclical, tvShareHuangliDay,
          tvShareHuangliFestival, tvShareHuangliJi, tvShareHuangliLunarDate,
          tvShareHuangliLunarTitle, tvShareHuangliMonth, tvShareHuangliScChongSha,
          tvShareHuangliScGodDir, tvShareHuangliShiChen, tvShareHuangliSolarTerm,
          tvShareHuangliWeek, tvShareHuangliYear);
    }
    // id still holds the failed lookup's id. getResourceName formats it as package:type/name and
    // throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the broken layout contract as a NullPointerException, with the resource name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
