/*
 * Binds the item_question_no_more layout, a FrameLayout holding one footer text view. bind finds
 * tv_footer and throws, naming it, if it is absent. Otherwise bind wraps the cast root and the
 * footer in an immutable holder.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemQuestionNoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView footerText;

  private ItemQuestionNoMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false; addView runs only when attachToParent is true, and that needs a
   * non-null parent.
   */
  @NonNull
  public static ItemQuestionNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionNoMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_footer;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemQuestionNoMoreBinding((FrameLayout) rootView, footerText);
    }
    // tv_footer is the only ID this path can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
