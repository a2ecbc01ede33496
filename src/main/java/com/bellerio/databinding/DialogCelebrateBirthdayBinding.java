/*
 * Wraps the dialog_celebrate_birthday layout in a binding with typed fields for two FrameLayouts,
 * a close image, and date and title texts. The inflate overloads produce the view tree and
 * delegate to bind. bind finds the five children by ID in declaration order. It returns a binding
 * only when all of them are present, and otherwise throws with the first missing view's resource
 * name.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogCelebrateBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout boardLayout;

  @NonNull
  public final FrameLayout cakeLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private DialogCelebrateBirthdayBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout boardLayout, @NonNull FrameLayout cakeLayout,
      @NonNull ImageView closeButton, @NonNull TextView dateText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.boardLayout = boardLayout;
    this.cakeLayout = cakeLayout;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCelebrateBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrateBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root. addView is called
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_celebrate_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrateBirthdayBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves it on the failing ID.
    int id;
    missingId: {
      // Lookups run board, cake, close, date, title. If the close image is absent, the block exits
      // there and the date and title views are not searched.
      id = R.id.celebrate_birthday_dialog_board_layout;
      FrameLayout boardLayout = rootView.findViewById(id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.celebrate_birthday_dialog_cake_layout;
      FrameLayout cakeLayout = rootView.findViewById(id);
      if (cakeLayout == null) {
        break missingId;
      }

      id = R.id.celebrate_birthday_dialog_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.celebrate_birthday_dialog_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.celebrate_birthday_dialog_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a RelativeLayout.
      return new DialogCelebrateBirthdayBinding((RelativeLayout) rootView, boardLayout, cakeLayout,
          closeButton, dateText, titleText);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
