/*
 * Binds a tab-event row: a ConstraintLayout root with an image, an update icon, three text views
 * and an underline view. inflate creates the layout, optionally attaches it and calls bind. bind
 * treats the root itself as the content layout, then finds the six children by id in order. It
 * throws with the resource name of the first child that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ShapedImageView;

public final class ItemBlessTabEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapedImageView imageView;

  @NonNull
  public final ImageView updateIconView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View underlineView;

  private ItemBlessTabEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapedImageView imageView,
      @NonNull ImageView updateIconView, @NonNull TextView countView,
      @NonNull TextView descView, @NonNull TextView titleView, @NonNull View underlineView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.updateIconView = updateIconView;
    this.countView = countView;
    this.descView = descView;
    this.titleView = titleView;
    this.underlineView = underlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlessTabEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlessTabEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_bless_tab_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlessTabEventBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The content layout comes from casting the root, so it can never be missing; a root of the
      // wrong type throws ClassCastException here, before any id is assigned or searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Every path into the throw below runs this assignment first, so id always holds a real
      // lookup target when the block is left early.
      id = R.id.iv_bless_tab_event_image;
      ShapedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView updateIconView = rootView.findViewById(id);
      if (updateIconView == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_event_count;
      TextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_event_desc;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_bless_tab_event_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The underline is fetched as a plain View, so any view class with this id is accepted.
      id = R.id.v_underline;
      View underlineView = rootView.findViewById(id);
      if (underlineView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so getRoot and contentLayout
      // return the same view.
      return new ItemBlessTabEventBinding((ConstraintLayout) rootView, contentLayout, imageView,
          updateIconView, countView, descView, titleView, underlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
