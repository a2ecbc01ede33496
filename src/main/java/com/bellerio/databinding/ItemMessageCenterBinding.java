/*
 * Binds the item_message_center layout, a RelativeLayout root, to its type icon, title, content,
 * time and unread-dot views. inflate builds the layout and calls bind, which resolves the five ids
 * in order. The first id that is not found is named in a NullPointerException, and only a complete
 * set yields an instance.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeIconView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * Held as plain View, so bind makes no cast for it and the layout may use any view class at
   * v_unread_dot.
   */
  @NonNull
  public final View unreadDotView;

  private ItemMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView typeIconView, @NonNull TextView contentView, @NonNull TextView timeView,
      @NonNull TextView titleView, @NonNull View unreadDotView) {
    this.rootView = rootView;
    this.typeIconView = typeIconView;
    this.contentView = contentView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.unreadDotView = unreadDotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The root is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // This is checked first, so iv_message_type_icon is reported when several ids are missing
      // together.
      id = R.id.iv_message_type_icon;
      ImageView typeIconView = (ImageView) rootView.findViewById(id);
      if (typeIconView == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView contentView = (TextView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView timeView = (TextView) rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_unread_dot;
      View unreadDotView = rootView.findViewById(id);
      if (unreadDotView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has passed, so a wrong root class
      // shows up as ClassCastException, not as a missing-view message.
      return new ItemMessageCenterBinding((RelativeLayout) rootView, typeIconView, contentView,
          timeView, titleView, unreadDotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
