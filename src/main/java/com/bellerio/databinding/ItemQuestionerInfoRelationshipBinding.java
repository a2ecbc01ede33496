/*
 * Binds the item_questioner_info_relationship layout, whose root is itself a CheckedTextView with
 * no child lookups. bind only null-checks and casts the given view, so the holder exposes nothing
 * beyond getRoot.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemQuestionerInfoRelationshipBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemQuestionerInfoRelationshipBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionerInfoRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionerInfoRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_questioner_info_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ID is checked here. A null view throws with the message "rootView", and a view of another
   * type throws ClassCastException at the cast.
   */
  @NonNull
  public static ItemQuestionerInfoRelationshipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemQuestionerInfoRelationshipBinding((CheckedTextView) rootView);
  }
}
