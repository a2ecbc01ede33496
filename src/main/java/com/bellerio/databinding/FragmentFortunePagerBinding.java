/*
 * Holds references to the fortune pager layout, whose root is a consecutive scroller instead of a
 * LinearLayout. It exposes a RecyclerView for the fortune entries and a network-error block with
 * an icon, a message text and a hint text. inflate builds the tree from fragment_fortune_pager and
 * calls bind, which resolves all five children before building the instance.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.consecutivescrollview.ConsecutiveScrollerLayout;

public final class FragmentFortunePagerBinding implements ViewBinding {
  /**
   * getRoot returns this type, so callers get the scroller without casting.
   */
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView fortuneRecyclerView;

  @NonNull
  public final ImageView networkErrorIcon;

  @NonNull
  public final RelativeLayout networkErrorLayout;

  @NonNull
  public final TextView networkErrorText;

  @NonNull
  public final TextView networkErrorHint;

  private FragmentFortunePagerBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull RecyclerView fortuneRecyclerView, @NonNull ImageView networkErrorIcon,
      @NonNull RelativeLayout networkErrorLayout, @NonNull TextView networkErrorText,
      @NonNull TextView networkErrorHint) {
    this.rootView = rootView;
    this.fortuneRecyclerView = fortuneRecyclerView;
    this.networkErrorIcon = networkErrorIcon;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorText = networkErrorText;
    this.networkErrorHint = networkErrorHint;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortunePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortunePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching depends on attachToParent below.
    View root = inflater.inflate(R.layout.fragment_fortune_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortunePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed check jumps to the throw with id still set to the searched value, skipping the
    // return.
    missingId: {
      id = R.id.fortuneRecyclerView;
      RecyclerView fortuneRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fortuneRecyclerView == null) {
        break missingId;
      }

      // Checks run in id-name order: with both iv_network_error and tv_network_error missing, the
      // message names iv_network_error.
      id = R.id.iv_network_error;
      ImageView networkErrorIcon = (ImageView) rootView.findViewById(id);
      if (networkErrorIcon == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout networkErrorLayout = (RelativeLayout) rootView.findViewById(id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView networkErrorText = (TextView) rootView.findViewById(id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView networkErrorHint = (TextView) rootView.findViewById(id);
      if (networkErrorHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConsecutiveScrollerLayout; any other root throws
      // ClassCastException here.
      return new FragmentFortunePagerBinding((ConsecutiveScrollerLayout) rootView,
          fortuneRecyclerView, networkErrorIcon, networkErrorLayout, networkErrorText,
          networkErrorHint);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
