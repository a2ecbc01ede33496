/*
 * Binds the activity_luckyday_inquiry layout: a title bar, a back icon, a ViewPager and two title
 * texts under a LinearLayout root. The inflate overloads inflate the layout, attach it on request
 * and delegate to bind. bind resolves five ids in a fixed order and constructs the binding only
 * when every one is found. A missing view ends in a NullPointerException that names its resource.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

public final class ActivityLuckydayInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * An androidx ViewPager rather than ViewPager2; bind finds it by all_important_view_pager and
   * sets nothing on it.
   */
  @NonNull
  public final ViewPager importantViewPager;

  @NonNull
  public final TextView appropriateTitle;

  @NonNull
  public final TextView tabooTitle;

  @NonNull
  public final ImageView titleBack;

  private ActivityLuckydayInquiryBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout titleBar, @NonNull ViewPager importantViewPager,
      @NonNull TextView appropriateTitle, @NonNull TextView tabooTitle,
      @NonNull ImageView titleBack) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.importantViewPager = importantViewPager;
    this.appropriateTitle = appropriateTitle;
    this.tabooTitle = tabooTitle;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLuckydayInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckydayInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the layout root that bind
    // expects rather than parent.
    View root = inflater.inflate(R.layout.activity_luckyday_inquiry, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckydayInquiryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order here is activity_title_bar, all_important_view_pager, lucky_day_title_appropriate,
    // lucky_day_title_taboo, title_back. With several views absent, the earliest one in this order
    // is reported.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.all_important_view_pager;
      ViewPager importantViewPager = rootView.findViewById(id);
      if (importantViewPager == null) {
        break missingId;
      }

      id = R.id.lucky_day_title_appropriate;
      TextView appropriateTitle = rootView.findViewById(id);
      if (appropriateTitle == null) {
        break missingId;
      }

      id = R.id.lucky_day_title_taboo;
      TextView tabooTitle = rootView.findViewById(id);
      if (tabooTitle == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root to be a LinearLayout, and
      // ClassCastException results otherwise.
      return new ActivityLuckydayInquiryBinding((LinearLayout) rootView, titleBar,
          importantViewPager, appropriateTitle, tabooTitle, titleBack);
    }
    // If only lucky_day_title_taboo is missing, the first three lookups pass, id equals
    // R.id.lucky_day_title_taboo, and the message ends with id/lucky_day_title_taboo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
