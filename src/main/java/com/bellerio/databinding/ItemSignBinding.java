/*
 * Binds the item_sign layout, a LinearLayout root holding a FrameLayout, an ImageView and two
 * TextViews, to typed public fields. The inflate overloads create the view tree and defer to bind.
 * bind looks up fl_center, iv_center, tv_day and tv_title in that order. It returns the binding
 * only when all four exist and otherwise throws with the first missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView titleText;

  private ItemSignBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout centerLayout,
      @NonNull ImageView centerImage, @NonNull TextView dayText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.centerImage = centerImage;
    this.dayText = dayText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params, but the root is not attached here. The addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_center;
      // findViewById searches the whole subtree under the root, so each id may sit at any depth.
      // The result is cast to the declared type, and a view of another type throws
      // ClassCastException.
      FrameLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups succeed.
      return new ItemSignBinding((LinearLayout) rootView, centerLayout, centerImage, dayText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
