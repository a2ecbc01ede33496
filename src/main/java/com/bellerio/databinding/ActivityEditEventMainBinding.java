/*
 * Gives typed, non-null references to the nine child views of the activity_edit_event_main layout:
 * a title bar, a ViewPager, a tips TextView and four tab icons. inflate builds the layout and
 * passes its root to bind. bind finds each view by ID in ascending order of ID name and builds the
 * instance only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. The root must be a LinearLayout.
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

public final class ActivityEditEventMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next three ImageViews are found by R.id.iv_tab_anniversary, iv_tab_birthday,
   * iv_tab_count_down_day and iv_tab_schedule, in that order.
   */
  @NonNull
  public final ImageView ivIsAddAnniversary;

  @NonNull
  public final ImageView ivIsAddBirthday;

  @NonNull
  public final ImageView ivIsAddCountDown;

  @NonNull
  public final ImageView ivIsAddSchedule;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleBar_back;

  /**
   * Found by R.id.tv_save, the same ID that ActivityEditEventInfoBinding binds to
   * titleBar_tv_save.
   */
  @NonNull
  public final TextView titleBar_text;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Found by R.id.edit_event_tips.
   */
  @NonNull
  public final TextView vpTitles;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ActivityEditEventMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsAddAnniversary, @NonNull ImageView ivIsAddBirthday,
      @NonNull ImageView ivIsAddCountDown, @NonNull ImageView ivIsAddSchedule,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleBar_back,
      @NonNull TextView titleBar_text, @NonNull ViewPager viewPager,
      @NonNull TextView vpTitles) {
    this.rootView = rootView;
    this.ivIsAddAnniversary = ivIsAddAnniversary;
    this.ivIsAddBirthday = ivIsAddBirthday;
    this.ivIsAddCountDown = ivIsAddCountDown;
    this.ivIsAddSchedule = ivIsAddSchedule;
    this.titleBar = titleBar;
    this.titleBar_back = titleBar_back;
    this.titleBar_text = titleBar_text;
    this.viewPager = viewPager;
    this.vpTitles = vpTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEventMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below, and only on request,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_event_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEventMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Each lookup records its ID in id first. The first null breaks out, and the code after the
    // block reports that ID. With viewPager and vpTitles both absent, edit_event_main_view_pager
    // is named.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_event_main_view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.edit_event_tips;
      TextView vpTitles = rootView.findViewById(id);
      if (vpTitles == null) {
        break missingId;
      }

      id = R.id.iv_tab_anniversary;
      ImageView ivIsAddAnniversary = rootView.findViewById(id);
      if (ivIsAddAnniversary == null) {
        break missingId;
      }

      id = R.id.iv_tab_birthday;
      ImageView ivIsAddBirthday = rootView.findViewById(id);
      if (ivIsAddBirthday == null) {
        break missingId;
      }

      id = R.id.iv_tab_count_down_day;
      ImageView ivIsAddCountDown = rootView.findViewById(id);
      if (ivIsAddCountDown == null) {
        break missingId;
      }

      id = R.id.iv_tab_schedule;
      ImageView ivIsAddSchedule = rootView.findViewById(id);
      if (ivIsAddSchedule == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBar_back = rootView.findViewById(id);
      if (titleBar_back == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView titleBar_text = rootView.findViewById(id);
      if (titleBar_text == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even after all
      // lookups succeed.
      return new ActivityEditEventMainBinding((LinearLayout) rootView, ivIsAddAnniversary,
          ivIsAddBirthday, ivIsAddCountDown, ivIsAddSchedule, titleBar, titleBar_back, titleBar_text,
          viewPager, vpTitles);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
