/*
 * Binds the days-hint layout to typed fields. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up two required TextViews by ID and wraps them
 * together with the LinearLayout root. A layout that lacks either view fails inside bind, so no
 * field is ever left null.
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

public final class ViewZejiriSubpageDaysHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView luckyInquiryCurrentMonthMatch;

  @NonNull
  public final TextView luckyKey;

  private ViewZejiriSubpageDaysHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView luckyInquiryCurrentMonthMatch, @NonNull TextView luckyKey) {
    this.rootView = rootView;
    this.luckyInquiryCurrentMonthMatch = luckyInquiryCurrentMonthMatch;
    this.luckyKey = luckyKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZejiriSubpageDaysHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZejiriSubpageDaysHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The addView
    // below does the attaching, and only when asked, so with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.view_zejiri_subpage_days_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZejiriSubpageDaysHintBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in order. The first one not found leaves this block with id still
    // holding it, and its resource name goes into the exception message.
    missingId: {
      id = R.id.lucky_inquiry_current_month_match;
      TextView luckyInquiryCurrentMonthMatch = rootView.findViewById(id);
      if (luckyInquiryCurrentMonthMatch == null) {
        break missingId;
      }

      id = R.id.tv_lucky_key;
      TextView luckyKey = rootView.findViewById(id);
      if (luckyKey == null) {
        break missingId;
      }

      return new ViewZejiriSubpageDaysHintBinding((LinearLayout) rootView,
          luckyInquiryCurrentMonthMatch, luckyKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
