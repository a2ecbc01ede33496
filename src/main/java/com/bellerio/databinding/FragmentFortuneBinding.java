/*
 * Holds direct references to the views of the fortune screen's top layout, whose root is a
 * LinearLayout: a title bar with a back icon and an owner switch, day, week and month tabs with
 * their indicator views, and a container for nested fragments. Both inflate methods build the view
 * tree and then hand it to bind. Callers that already have an inflated view call bind directly.
 * bind finds every child by id, and the resulting object only stores references and does no
 * further lookups.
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

public final class FragmentFortuneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with id iv_back; most fields here drop the id's type prefix, so trace
   * them to the layout by id rather than by field name.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout switchFortuneOwner;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final View vShadow;

  @NonNull
  public final TextView day;

  @NonNull
  public final View dayIndicator;

  @NonNull
  public final TextView week;

  @NonNull
  public final View weekIndicator;

  @NonNull
  public final TextView month;

  @NonNull
  public final View monthIndicator;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   */
  private FragmentFortuneBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout switchFortuneOwner, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvOwner, @NonNull View vShadow, @NonNull TextView day,
      @NonNull View dayIndicator, @NonNull TextView week, @NonNull View weekIndicator,
      @NonNull TextView month, @NonNull View monthIndicator,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.back = back;
    this.switchFortuneOwner = switchFortuneOwner;
    this.titleBar = titleBar;
    this.tvOwner = tvOwner;
    this.vShadow = vShadow;
    this.day = day;
    this.dayIndicator = dayIndicator;
    this.week = week;
    this.weekIndicator = weekIndicator;
    this.month = month;
    this.monthIndicator = monthIndicator;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not turned into layout params until
   * some container adds the view.
   */
  @NonNull
  public static FragmentFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params of the parent's
    // type and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return. id still holds the value that
    // was just searched, so the code below reports that id.
    missingId: {
      id = R.id.fl_fragment_container;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // a view with this id has a different type.
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checks run in id-name order, so only the first absent view is named: if both iv_back and
      // tv_day are missing, the message names iv_back.
      id = R.id.iv_back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_switch_fortune_owner;
      LinearLayout switchFortuneOwner = (LinearLayout) rootView.findViewById(id);
      if (switchFortuneOwner == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView month = (TextView) rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = (TextView) rootView.findViewById(id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView week = (TextView) rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.v_day_indicator;
      View dayIndicator = rootView.findViewById(id);
      if (dayIndicator == null) {
        break missingId;
      }

      id = R.id.v_month_indicator;
      View monthIndicator = rootView.findViewById(id);
      if (monthIndicator == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_week_indicator;
      View weekIndicator = rootView.findViewById(id);
      if (weekIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type fails
      // here rather than with the missing-view message.
      return new FragmentFortuneBinding((LinearLayout) rootView, back, switchFortuneOwner,
          titleBar, tvOwner, vShadow, day, dayIndicator, week, weekIndicator, month,
          monthIndicator, fragmentContainer);
    }
    // Resolves the numeric id to its full resource name, so the message shows a readable id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
