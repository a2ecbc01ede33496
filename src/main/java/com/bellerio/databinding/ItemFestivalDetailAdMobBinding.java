/*
 * Binds the ad-container layout, whose LinearLayout root holds a single FrameLayout, into a typed
 * field. inflate builds the tree and passes its root to bind, which looks up the frame by ID and
 * throws a NullPointerException naming that ID if it is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFestivalDetailAdMobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout festivalDetailAdMob;

  private ItemFestivalDetailAdMobBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout festivalDetailAdMob) {
    this.rootView = rootView;
    this.festivalDetailAdMob = festivalDetailAdMob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFestivalDetailAdMobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFestivalDetailAdMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_festival_detail_ad_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFestivalDetailAdMobBinding bind(@NonNull View rootView) {
    // Looks up the required view and reports it if it is missing.
    int id;
    // A break skips the return, so control falls to the throw with id still naming the frame.
    missingId: {
      id = R.id.festival_detail_ad_mob;
      FrameLayout festivalDetailAdMob = (FrameLayout) rootView.findViewById(id);
      if (festivalDetailAdMob == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFestivalDetailAdMobBinding((LinearLayout) rootView, festivalDetailAdMob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
