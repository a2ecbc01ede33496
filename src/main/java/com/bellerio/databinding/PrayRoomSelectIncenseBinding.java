/*
 * Binds a layout with a RelativeLayout root and one required GridView. inflate builds the tree and
 * hands the root to bind. bind finds gv_pray_select_incense or throws NullPointerException naming
 * it, and otherwise stores the grid and the root.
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

public final class PrayRoomSelectIncenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvPraySelectIncense;

  private PrayRoomSelectIncenseBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvPraySelectIncense) {
    this.rootView = rootView;
    this.gvPraySelectIncense = gvPraySelectIncense;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayRoomSelectIncenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayRoomSelectIncenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pray_room_select_incense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayRoomSelectIncenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.gv_pray_select_incense;
      // A view under this id that is not a GridView throws ClassCastException rather than the
      // missing-id error, and the root must be a RelativeLayout for the cast when constructing.
      GridView gvPraySelectIncense = (GridView) rootView.findViewById(id);
      if (gvPraySelectIncense == null) {
        break missingId;
      }

      return new PrayRoomSelectIncenseBinding((RelativeLayout) rootView, gvPraySelectIncense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
