/*
 * Binds a layout with a RelativeLayout root and one required GridView. inflate builds the tree and
 * passes the root to bind. bind finds gv_pray_select_offerings or throws NullPointerException
 * naming it, and otherwise stores the grid together with the root.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class PrayRoomSelectOfferingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvPraySelectOfferings;

  private PrayRoomSelectOfferingsBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvPraySelectOfferings) {
    this.rootView = rootView;
    this.gvPraySelectOfferings = gvPraySelectOfferings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayRoomSelectOfferingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayRoomSelectOfferingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; because addView is called on it
    // afterwards, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pray_room_select_offerings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayRoomSelectOfferingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.gv_pray_select_offerings;
      // The cast throws ClassCastException if the view under this id is not a GridView, instead of
      // reaching the missing-id message.
      GridView gvPraySelectOfferings = (GridView) rootView.findViewById(id);
      if (gvPraySelectOfferings == null) {
        break missingId;
      }

      return new PrayRoomSelectOfferingsBinding((RelativeLayout) rootView, gvPraySelectOfferings);
    }
    // Only a failed grid lookup reaches this line, so the message always names
    // gv_pray_select_offerings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
