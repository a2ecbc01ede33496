/*
 * Wraps the fortune_tab_bless_card_title layout, exposing its FrameLayout root and a single title
 * TextView. bind finds that one view or throws a NullPointerException carrying its resource name.
 * Both inflate overloads end in bind.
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

public final class FortuneTabBlessCardTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBlessCardTitle;

  private FortuneTabBlessCardTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBlessCardTitle) {
    this.rootView = rootView;
    this.tvBlessCardTitle = tvBlessCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneTabBlessCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneTabBlessCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fortune_tab_bless_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneTabBlessCardTitleBinding bind(@NonNull View rootView) {
    // With just one child there is no labeled block. The id is used directly, both for the lookup
    // and for the resource name in the message.
    TextView tvBlessCardTitle = rootView.findViewById(R.id.tv_bless_card_title);
    if (tvBlessCardTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_bless_card_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FortuneTabBlessCardTitleBinding((FrameLayout) rootView, tvBlessCardTitle);
  }
}
