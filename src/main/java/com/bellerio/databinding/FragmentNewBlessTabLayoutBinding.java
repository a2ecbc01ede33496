/*
 * Binds the bless tab layout's views to typed fields. inflate creates the layout and hands the
 * root to bind, which walks the required ids in order, keeping the current id so a failure can
 * name it. The root view also serves as container, which is taken by a cast partway through bind
 * rather than by an id lookup. A holder is returned only after every view is found, so all twelve
 * public fields are set together.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;
import com.bellerio.wish.view.CirclePageIndicator2;

public final class FragmentNewBlessTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CirclePageIndicator2 pageIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIndicatorBg;

  @NonNull
  public final ImageView ivTabSettings;

  @NonNull
  public final ImageView ivPrayScene;

  @NonNull
  public final LinearLayout llMerit;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToggleButton tbVolume;

  @NonNull
  public final TextView tvGodListEntrance;

  @NonNull
  public final TextView tvMeritTotal;

  @NonNull
  public final TextView tvMyBless;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentNewBlessTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CirclePageIndicator2 pageIndicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivIndicatorBg, @NonNull ImageView ivTabSettings,
      @NonNull ImageView ivPrayScene, @NonNull LinearLayout llMerit,
      @NonNull FrameLayout container, @NonNull ToggleButton tbVolume,
      @NonNull TextView tvGodListEntrance, @NonNull TextView tvMeritTotal,
      @NonNull TextView tvMyBless, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.ivBack = ivBack;
    this.ivIndicatorBg = ivIndicatorBg;
    this.ivTabSettings = ivTabSettings;
    this.ivPrayScene = ivPrayScene;
    this.llMerit = llMerit;
    this.container = container;
    this.tbVolume = tbVolume;
    this.tvGodListEntrance = tvGodListEntrance;
    this.tvMeritTotal = tvMeritTotal;
    this.tvMyBless = tvMyBless;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBlessTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBlessTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without adding the view;
    // addView then runs only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_bless_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBlessTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from here leaves id pointing at the lookup that returned null, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.bless_tab_page_indicator;
      CirclePageIndicator2 pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bless_indicator_bg;
      ImageView ivIndicatorBg = rootView.findViewById(id);
      if (ivIndicatorBg == null) {
        break missingId;
      }

      // Each typed assignment casts the found view, so a widget with this id of the wrong class
      // raises ClassCastException rather than the missing-view error.
      id = R.id.iv_bless_tab_settings;
      ImageView ivTabSettings = rootView.findViewById(id);
      if (ivTabSettings == null) {
        break missingId;
      }

      id = R.id.iv_pray_scene;
      ImageView ivPrayScene = rootView.findViewById(id);
      if (ivPrayScene == null) {
        break missingId;
      }

      id = R.id.ll_bless_tab_merit;
      LinearLayout llMerit = rootView.findViewById(id);
      if (llMerit == null) {
        break missingId;
      }

      // The cast sits after six lookups. With a non-FrameLayout root, a missing id among those six
      // is reported as a missing view first; otherwise this line throws ClassCastException before
      // the remaining five ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tb_bless_tab_volume;
      ToggleButton tbVolume = rootView.findViewById(id);
      if (tbVolume == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_god_list_entrance;
      TextView tvGodListEntrance = rootView.findViewById(id);
      if (tvGodListEntrance == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_merit_total;
      TextView tvMeritTotal = rootView.findViewById(id);
      if (tvMeritTotal == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_my_bless;
      TextView tvMyBless = rootView.findViewById(id);
      if (tvMyBless == null) {
        break missingId;
      }

      id = R.id.vp_fragment_bless;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot; it succeeds whenever the container cast
      // above did, because both cast the same object.
      return new FragmentNewBlessTabLayoutBinding((FrameLayout) rootView, pageIndicator, ivBack,
          ivIndicatorBg, ivTabSettings, ivPrayScene, llMerit, container, tbVolume, tvGodListEntrance,
          tvMeritTotal, tvMyBless, viewPager);
    }
    // The id is resolved back to its resource name, so the exception names the first missing view,
    // such as com.bellerio:id/vp_fragment_bless.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
