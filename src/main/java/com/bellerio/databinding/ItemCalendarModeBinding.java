/*
 * Binds a calendar-mode item: a FrameLayout root with a mode image and a selected-state image.
 * inflate creates the layout, optionally attaches it and calls bind. bind looks up the two images
 * by id and reuses the root as the content layout. It throws with the resource name of the first
 * image it cannot find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemCalendarModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView modeImageView;

  @NonNull
  public final ImageView selectedImageView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private ItemCalendarModeBinding(@NonNull FrameLayout rootView, @NonNull ImageView modeImageView,
      @NonNull ImageView selectedImageView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.modeImageView = modeImageView;
    this.selectedImageView = selectedImageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater; a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_calendar_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarModeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If iv_calendar_mode is absent, the second image is never searched and only the first id is
    // named in the exception.
    missingId: {
      id = R.id.iv_calendar_mode;
      ImageView modeImageView = rootView.findViewById(id);
      if (modeImageView == null) {
        break missingId;
      }

      id = R.id.iv_calendar_mode_selected;
      ImageView selectedImageView = rootView.findViewById(id);
      if (selectedImageView == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a missing image is reported before a
      // wrong root type would raise ClassCastException.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // rootView and contentLayout are the same object, passed twice.
      return new ItemCalendarModeBinding((FrameLayout) rootView, modeImageView, selectedImageView,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
