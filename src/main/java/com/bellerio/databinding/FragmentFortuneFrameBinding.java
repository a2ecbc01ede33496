/*
 * Holds references to a small fortune frame layout with a LinearLayout root that contains a holder
 * frame and a network-error layout. inflate builds it from fragment_fortune_frame, and bind checks
 * both children before building the instance.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FragmentFortuneFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout holderFrame;

  @NonNull
  public final RelativeLayout netErrorLayout;

  private FragmentFortuneFrameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout holderFrame, @NonNull RelativeLayout netErrorLayout) {
    this.rootView = rootView;
    this.holderFrame = holderFrame;
    this.netErrorLayout = netErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortuneFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_fortune_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A missing child breaks to the throw with id still set to its value. If both children are
    // absent, holder_frame is named because it is checked first.
    missingId: {
      id = R.id.holder_frame;
      FrameLayout holderFrame = (FrameLayout) rootView.findViewById(id);
      if (holderFrame == null) {
        break missingId;
      }

      id = R.id.netErrorLayout;
      RelativeLayout netErrorLayout = (RelativeLayout) rootView.findViewById(id);
      if (netErrorLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout or fails with ClassCastException.
      return new FragmentFortuneFrameBinding((LinearLayout) rootView, holderFrame, netErrorLayout);
    }
    // Converts the id of the failed check to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
