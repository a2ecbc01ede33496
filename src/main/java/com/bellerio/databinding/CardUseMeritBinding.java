/*
 * Wraps the card_use_merit layout so its two required TextViews are found once and then read
 * through final fields. inflate builds the view tree from that layout and hands the root to bind.
 * bind looks up both views by ID and stores them with the LinearLayout root. If either view is
 * absent, bind fails at once with a NullPointerException that names the view, so a returned
 * instance never holds a null view.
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

public final class CardUseMeritBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exchangeGoodsView;

  @NonNull
  public final TextView prayView;

  private CardUseMeritBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exchangeGoodsView, @NonNull TextView prayView) {
    this.rootView = rootView;
    this.exchangeGoodsView = exchangeGoodsView;
    this.prayView = prayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUseMeritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUseMeritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it and still return the layout's own root. The root is then added by hand when asked. With
    // attachToParent true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.card_use_merit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUseMeritBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    missingId: {
      id = R.id.tv_exchange_goods_via_merit;
      TextView exchangeGoodsView = rootView.findViewById(id);
      if (exchangeGoodsView == null) {
        break missingId;
      }

      id = R.id.tv_pray_via_merit;
      TextView prayView = rootView.findViewById(id);
      if (prayView == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. The cast requires the layout's root
      // to be a LinearLayout or a subclass of it.
      return new CardUseMeritBinding((LinearLayout) rootView, exchangeGoodsView, prayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
