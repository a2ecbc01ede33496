/*
 * Binds a larger layout rooted at a LinearLayout and exposes four nested LinearLayouts and eight
 * TextViews as final fields. bind looks them up in a fixed order, the four containers first and
 * then the text views, and stops at the first lookup that returns null. The private constructor's
 * only caller is bind, so a binding exists only when all twelve children were found. The inflate
 * overloads inflate the layout, optionally attach it, and delegate to bind.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemHolidayOfficialBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, returned by getRoot; it is the same object that was passed
   * to bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout headerParent;

  @NonNull
  public final LinearLayout readDetail;

  @NonNull
  public final LinearLayout restInfo;

  @NonNull
  public final LinearLayout workInfo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView leftDays;

  @NonNull
  public final TextView lunarDate;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemWeek;

  @NonNull
  public final TextView itemWork;

  /**
   * Only bind creates instances, and it passes the arguments in the same order that it resolves
   * them; each is stored as given.
   */
  private ItemHolidayOfficialBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout headerParent, @NonNull LinearLayout readDetail,
      @NonNull LinearLayout restInfo, @NonNull LinearLayout workInfo,
      @NonNull TextView headerTitle, @NonNull TextView itemDate, @NonNull TextView duration,
      @NonNull TextView leftDays, @NonNull TextView lunarDate, @NonNull TextView itemName,
      @NonNull TextView itemWeek, @NonNull TextView itemWork) {
    this.root = root;
    this.headerParent = headerParent;
    this.readDetail = readDetail;
    this.restInfo = restInfo;
    this.workInfo = workInfo;
    this.headerTitle = headerTitle;
    this.itemDate = itemDate;
    this.duration = duration;
    this.leftDays = leftDays;
    this.lunarDate = lunarDate;
    this.itemName = itemName;
    this.itemWeek = itemWeek;
    this.itemWork = itemWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHolidayOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, for a caller that will add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolidayOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without the root being attached, so addView
    // below decides attachment and the return value stays the inflated root.
    View root = inflater.inflate(R.layout.item_holiday_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidayOfficialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first null. If, say, the first three containers resolve but
      // ll_work_info does not, none of the eight TextView lookups run and the message names
      // ll_work_info.
      id = R.id.ll_holiday_header_parent;
      LinearLayout headerParent = rootView.findViewById(id);
      if (headerParent == null) {
        break missingId;
      }

      id = R.id.ll_holiday_read_detail;
      LinearLayout readDetail = rootView.findViewById(id);
      if (readDetail == null) {
        break missingId;
      }

      id = R.id.ll_rest_info;
      LinearLayout restInfo = rootView.findViewById(id);
      if (restInfo == null) {
        break missingId;
      }

      id = R.id.ll_work_info;
      LinearLayout workInfo = rootView.findViewById(id);
      if (workInfo == null) {
        break missingId;
      }

      id = R.id.tv_holiday_header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_left_days;
      TextView leftDays = rootView.findViewById(id);
      if (leftDays == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_lunar_date;
      TextView lunarDate = rootView.findViewById(id);
      if (lunarDate == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_week;
      TextView itemWeek = rootView.findViewById(id);
      if (itemWeek == null) {
        break missingId;
      }

      id = R.id.tv_holiday_item_work;
      TextView itemWork = rootView.findViewById(id);
      if (itemWork == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed, so a wrong root
      // type surfaces as a ClassCastException, not as a missing-view error.
      return new ItemHolidayOfficialBinding((LinearLayout) rootView, headerParent, readDetail,
          restInfo, workInfo, headerTitle, itemDate, duration, leftDays, lunarDate, itemName,
          itemWeek, itemWork);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
