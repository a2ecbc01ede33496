/*
 * Binds the item_feedback_drop_down_list_footer layout, a RelativeLayout root holding a button and
 * a progress bar. inflate builds the views and bind resolves both ids. bind then constructs the
 * binding, or throws a NullPointerException whose message carries the resource name of the first
 * id that was not found.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFeedbackDropDownListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button feedbackDropDownListFooterButton;

  /**
   * A ProgressBar field, so the view under this id must be a ProgressBar or a subclass, otherwise
   * the lookup's assignment throws a ClassCastException.
   */
  @NonNull
  public final ProgressBar feedbackDropDownListFooterProgressBar;

  private ItemFeedbackDropDownListFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button feedbackDropDownListFooterButton,
      @NonNull ProgressBar feedbackDropDownListFooterProgressBar) {
    this.rootView = rootView;
    this.feedbackDropDownListFooterButton = feedbackDropDownListFooterButton;
    this.feedbackDropDownListFooterProgressBar = feedbackDropDownListFooterProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDropDownListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDropDownListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only provides layout params. The later addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_drop_down_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDropDownListFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // The button is checked before the progress bar. When both are missing, only
    // feedback_drop_down_list_footer_button appears in the exception message.
    missingId: {
      id = R.id.feedback_drop_down_list_footer_button;
      Button feedbackDropDownListFooterButton = rootView.findViewById(id);
      if (feedbackDropDownListFooterButton == null) {
        break missingId;
      }

      id = R.id.feedback_drop_down_list_footer_progress_bar;
      ProgressBar feedbackDropDownListFooterProgressBar = rootView.findViewById(id);
      if (feedbackDropDownListFooterProgressBar == null) {
        break missingId;
      }

      // Both children were found by this point. The root element must be a RelativeLayout, or the
      // cast throws a ClassCastException.
      return new ItemFeedbackDropDownListFooterBinding((RelativeLayout) rootView,
          feedbackDropDownListFooterButton, feedbackDropDownListFooterProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
