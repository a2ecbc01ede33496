/*
 * Binds the item_life_index layout, whose root must be a FrameLayout, to typed fields for its
 * icon, its name and three line views. inflate builds the layout and passes the root to bind. bind
 * finds the five children by id in order and throws on the first one that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemLifeIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three line fields are plain View, so bind applies no cast to them and any view class at
   * those ids works.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View verticalLine;

  private ItemLifeIndexBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull View horizontalLine, @NonNull ImageView iconView, @NonNull TextView nameView,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.horizontalLine = horizontalLine;
    this.iconView = iconView;
    this.nameView = nameView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. With attachToParent true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_life_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeIndexBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one is missing; the
      // bottom line is checked first.
      id = R.id.life_style_item_horizontal_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.life_style_item_horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.life_style_item_icon;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.life_style_item_name;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.life_style_item_vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // All five lookups passed. A root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new ItemLifeIndexBinding((FrameLayout) rootView, bottomLine, horizontalLine, iconView,
          nameView, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
