/*
 * Binds the card_mine_fix layout, whose LinearLayout root holds three LinearLayout children:
 * llGod, llLamp and llOrder. The inflate overloads create the tree and pass its root to bind. bind
 * resolves ll_god, ll_lamp and ll_order in that order and returns a binding only if all three
 * exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class CardMineFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGod;

  @NonNull
  public final LinearLayout llLamp;

  @NonNull
  public final LinearLayout llOrder;

  /**
   * Only bind calls this, and only with non-null views.
   */
  private CardMineFixBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGod,
      @NonNull LinearLayout llLamp, @NonNull LinearLayout llOrder) {
    this.rootView = rootView;
    this.llGod = llGod;
    this.llLamp = llLamp;
    this.llOrder = llOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMineFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMineFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.card_mine_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMineFixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing; if both ll_lamp and
      // ll_order are absent, ll_lamp is named.
      id = R.id.ll_god;
      LinearLayout llGod = (LinearLayout) rootView.findViewById(id);
      if (llGod == null) {
        break missingId;
      }

      id = R.id.ll_lamp;
      LinearLayout llLamp = (LinearLayout) rootView.findViewById(id);
      if (llLamp == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = (LinearLayout) rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after the three child lookups.
      return new CardMineFixBinding((LinearLayout) rootView, llGod, llLamp, llOrder);
    }
    // Reached only after a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
