/*
 * Inflates the card_home_luck_tools layout and binds a MeasureListView and two TextViews under a
 * FrameLayout root. Both inflate overloads lead to bind, which looks up mlv_mall, tv_card_more and
 * tv_card_title in that order. It throws a NullPointerException naming the first one missing, so
 * any instance has all three fields set.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureListView;

public final class CardHomeLuckToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeasureListView mlvMall;

  @NonNull
  public final TextView tvCardMore;

  @NonNull
  public final TextView tvCardTitle;

  private CardHomeLuckToolsBinding(@NonNull FrameLayout rootView, @NonNull MeasureListView mlvMall,
      @NonNull TextView tvCardMore, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.mlvMall = mlvMall;
    this.tvCardMore = tvCardMore;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeLuckToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeLuckToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the new root, not parent.
    // Attaching then happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_home_luck_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeLuckToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mlv_mall;
      // The generic lookup is cast to MeasureListView at this assignment, so a view with this ID
      // but of another class throws ClassCastException instead of reaching the null check.
      MeasureListView mlvMall = rootView.findViewById(id);
      if (mlvMall == null) {
        break missingId;
      }

      id = R.id.tv_card_more;
      TextView tvCardMore = rootView.findViewById(id);
      if (tvCardMore == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new CardHomeLuckToolsBinding((FrameLayout) rootView, mlvMall, tvCardMore, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
