/*
 * Wraps the item_people_say_answer layout, a FrameLayout holding an avatar image and three text
 * views. The inflate overloads create the tree and pass it to bind. bind looks up the four
 * children by ID and stops at the first absent one, naming it in the exception.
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
import com.bellerio.view.ShapedImageView;

public final class ItemPeopleSayAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ShapedImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView purchaseTimesText;

  /**
   * Called only from bind once every child has been found.
   */
  private ItemPeopleSayAnswerBinding(@NonNull FrameLayout rootView, @NonNull TextView answerText,
      @NonNull ShapedImageView avatarImage, @NonNull TextView nicknameText,
      @NonNull TextView purchaseTimesText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.purchaseTimesText = purchaseTimesText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleSayAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so parent only provides layout params; addView attaches the row
   * when asked. A null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static ItemPeopleSayAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_people_say_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleSayAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, answer, nickname, then purchase times; the first null breaks out while
    // id still holds that view's ID.
    missingId: {
      id = R.id.siv_head_avatar;
      ShapedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_purchase_times;
      TextView purchaseTimesText = rootView.findViewById(id);
      if (purchaseTimesText == null) {
        break missingId;
      }

      // This cast comes after all four lookups succeed; it throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemPeopleSayAnswerBinding((FrameLayout) rootView, answerText, avatarImage,
          nicknameText, purchaseTimesText);
    }
    // The missing ID becomes its resource name, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
