/*
 * Binds the views of the drop-down list header layout into typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and passes its root to bind. bind looks up the five child views by ID and hands them, with the
 * root, to the private constructor. bind can also wrap a tree inflated elsewhere, as long as its
 * root is a RelativeLayout holding every required ID. A missing view makes bind throw a
 * NullPointerException naming its resource ID, so no instance ever holds a null field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFeedbackDropDownListHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackDropDownListHeaderDefaultText;

  @NonNull
  public final RelativeLayout feedbackDropDownListHeaderDefaultTextLayout;

  @NonNull
  public final ImageView feedbackDropDownListHeaderImage;

  @NonNull
  public final ProgressBar feedbackDropDownListHeaderProgressBar;

  @NonNull
  public final TextView feedbackDropDownListHeaderSecondText;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ItemFeedbackDropDownListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackDropDownListHeaderDefaultText,
      @NonNull RelativeLayout feedbackDropDownListHeaderDefaultTextLayout,
      @NonNull ImageView feedbackDropDownListHeaderImage,
      @NonNull ProgressBar feedbackDropDownListHeaderProgressBar,
      @NonNull TextView feedbackDropDownListHeaderSecondText) {
    this.rootView = rootView;
    this.feedbackDropDownListHeaderDefaultText = feedbackDropDownListHeaderDefaultText;
    this.feedbackDropDownListHeaderDefaultTextLayout = feedbackDropDownListHeaderDefaultTextLayout;
    this.feedbackDropDownListHeaderImage = feedbackDropDownListHeaderImage;
    this.feedbackDropDownListHeaderProgressBar = feedbackDropDownListHeaderProgressBar;
    this.feedbackDropDownListHeaderSecondText = feedbackDropDownListHeaderSecondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDropDownListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDropDownListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving it detached; attaching happens below only if asked.
    View root = inflater.inflate(R.layout.item_feedback_drop_down_list_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDropDownListHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // while a full run returns from inside and never reaches the throw. Example: if the image is
    // missing, id holds feedback_drop_down_list_header_image when the break happens, and the
    // progress bar and second text are never looked up.
    missingId: {
      id = R.id.feedback_drop_down_list_header_default_text;
      TextView feedbackDropDownListHeaderDefaultText = (TextView) rootView.findViewById(id);
      if (feedbackDropDownListHeaderDefaultText == null) {
        break missingId;
      }

      id = R.id.feedback_drop_down_list_header_default_text_layout;
      RelativeLayout feedbackDropDownListHeaderDefaultTextLayout = (RelativeLayout) rootView.findViewById(id);
      if (feedbackDropDownListHeaderDefaultTextLayout == null) {
        break missingId;
      }

      id = R.id.feedback_drop_down_list_header_image;
      ImageView feedbackDropDownListHeaderImage = (ImageView) rootView.findViewById(id);
      if (feedbackDropDownListHeaderImage == null) {
        break missingId;
      }

      id = R.id.feedback_drop_down_list_header_progress_bar;
      ProgressBar feedbackDropDownListHeaderProgressBar = (ProgressBar) rootView.findViewById(id);
      if (feedbackDropDownListHeaderProgressBar == null) {
        break missingId;
      }

      id = R.id.feedback_drop_down_list_header_second_text;
      TextView feedbackDropDownListHeaderSecondText = (TextView) rootView.findViewById(id);
      if (feedbackDropDownListHeaderSecondText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbackDropDownListHeaderBinding((RelativeLayout) rootView,
          feedbackDropDownListHeaderDefaultText, feedbackDropDownListHeaderDefaultTextLayout,
          feedbackDropDownListHeaderImage, feedbackDropDownListHeaderProgressBar,
          feedbackDropDownListHeaderSecondText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
