/*
 * Binds the item_yiji_query layout: a LinearLayout root with one LinearLayout and eleven TextViews
 * found by ID. The two inflate methods create the layout, attach it on request and delegate to
 * bind, which also accepts views inflated elsewhere. bind checks the twelve IDs in field order and
 * returns a binding only when every one resolves. Otherwise it throws with the first absent ID's
 * resource name.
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

public final class ItemYijiQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only container among the looked-up views, and the first one checked, so its absence is
   * reported before any TextView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvDateYearMonth;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvGanzhi;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvShangji;

  @NonNull
  public final TextView tvShiershen;

  @NonNull
  public final TextView tvWhichDay;

  @NonNull
  public final TextView tvXingshen;

  @NonNull
  public final TextView tvXingxiu;

  private ItemYijiQueryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvDateDay, @NonNull TextView tvDateWeek, @NonNull TextView tvDateYearMonth,
      @NonNull TextView tvFooter, @NonNull TextView tvGanzhi, @NonNull TextView tvLunarDate,
      @NonNull TextView tvShangji, @NonNull TextView tvShiershen, @NonNull TextView tvWhichDay,
      @NonNull TextView tvXingshen, @NonNull TextView tvXingxiu) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvDateDay = tvDateDay;
    this.tvDateWeek = tvDateWeek;
    this.tvDateYearMonth = tvDateYearMonth;
    this.tvFooter = tvFooter;
    this.tvGanzhi = tvGanzhi;
    this.tvLunarDate = tvLunarDate;
    this.tvShangji = tvShangji;
    this.tvShiershen = tvShiershen;
    this.tvWhichDay = tvWhichDay;
    this.tvXingshen = tvXingshen;
    this.tvXingxiu = tvXingxiu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYijiQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root has no parent to supply layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYijiQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately instead of during inflation keeps the return value as the item root
    // while the parent still supplies layout params. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_yiji_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYijiQueryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Each step overwrites id before its lookup, so after a break id names the view that failed.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date_day;
      TextView tvDateDay = rootView.findViewById(id);
      if (tvDateDay == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tv_date_year_month;
      TextView tvDateYearMonth = rootView.findViewById(id);
      if (tvDateYearMonth == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_ganzhi;
      TextView tvGanzhi = rootView.findViewById(id);
      if (tvGanzhi == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = rootView.findViewById(id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_shangji;
      TextView tvShangji = rootView.findViewById(id);
      if (tvShangji == null) {
        break missingId;
      }

      id = R.id.tv_shiershen;
      TextView tvShiershen = rootView.findViewById(id);
      if (tvShiershen == null) {
        break missingId;
      }

      // Example: with tv_which_day and tv_footer both absent, the break happens at tv_footer, the
      // fifth check, and tv_which_day is never looked up.
      id = R.id.tv_which_day;
      TextView tvWhichDay = rootView.findViewById(id);
      if (tvWhichDay == null) {
        break missingId;
      }

      id = R.id.tv_xingshen;
      TextView tvXingshen = rootView.findViewById(id);
      if (tvXingshen == null) {
        break missingId;
      }

      id = R.id.tv_xingxiu;
      TextView tvXingxiu = rootView.findViewById(id);
      if (tvXingxiu == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root passes all twelve lookups and then
      // fails with ClassCastException.
      return new ItemYijiQueryBinding((LinearLayout) rootView, llContent, tvDateDay, tvDateWeek,
          tvDateYearMonth, tvFooter, tvGanzhi, tvLunarDate, tvShangji, tvShiershen, tvWhichDay,
          tvXingshen, tvXingxiu);
    }
    // getResourceName returns the package:id/entry form, for example ending in id/tv_xingxiu when
    // that is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
