/*
 * Binds the card_merit_center layout, whose root is a LinearLayout, to typed references for its
 * two TextViews, tvDay and tvNum. Either inflate overload creates the tree and passes it to bind.
 * bind finds tv_day and then tv_num, and throws a NullPointerException naming the first one that
 * is absent.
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

public final class CardMeritCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  private CardMeritCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMeritCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMeritCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the addView below; parent serves only to produce the root's
    // layout params.
    View root = inflater.inflate(R.layout.card_merit_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMeritCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups, so a missing child is
      // reported before a wrong root type would be.
      return new CardMeritCenterBinding((LinearLayout) rootView, tvDay, tvNum);
    }
    // getResourceName gives the readable package:type/name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
