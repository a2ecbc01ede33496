/*
 * Gives typed access to the views of the task_center_normal_task_item layout, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind; bind
 * can also be called on a view already inflated from this layout. bind resolves ten child IDs in a
 * fixed order and hands them all to the private constructor, or throws on the first one it cannot
 * find. Every field is final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.HandAnimImageView;

public final class TaskCenterNormalTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTaskProgress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final LinearLayout starTaskCenterItemContent;

  @NonNull
  public final TextView starTaskCenterItemDesc;

  /**
   * HandAnimImageView is a view class of this app, so the view under star_task_center_item_finger
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final HandAnimImageView starTaskCenterItemFinger;

  @NonNull
  public final TextView starTaskItemButton;

  @NonNull
  public final TextView starTaskItemTime;

  @NonNull
  public final TextView starTaskItemTitle;

  @NonNull
  public final TextView tvMeritReward;

  /**
   * The constructor is private, so an instance exists only after bind has found every view.
   */
  private TaskCenterNormalTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTaskProgress, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlItem, @NonNull LinearLayout starTaskCenterItemContent,
      @NonNull TextView starTaskCenterItemDesc, @NonNull HandAnimImageView starTaskCenterItemFinger,
      @NonNull TextView starTaskItemButton, @NonNull TextView starTaskItemTime,
      @NonNull TextView starTaskItemTitle, @NonNull TextView tvMeritReward) {
    this.rootView = rootView;
    this.llTaskProgress = llTaskProgress;
    this.progressbar = progressbar;
    this.rlItem = rlItem;
    this.starTaskCenterItemContent = starTaskCenterItemContent;
    this.starTaskCenterItemDesc = starTaskCenterItemDesc;
    this.starTaskCenterItemFinger = starTaskCenterItemFinger;
    this.starTaskItemButton = starTaskItemButton;
    this.starTaskItemTime = starTaskItemTime;
    this.starTaskItemTitle = starTaskItemTitle;
    this.tvMeritReward = tvMeritReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, typed as the LinearLayout it was cast to
    // there.
    return rootView;
  }

  @NonNull
  public static TaskCenterNormalTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCenterNormalTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root rather than the
    // parent, so bind searches the right tree; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.task_center_normal_task_item, parent, false);
    // When attachToParent is true the parent must be non-null, since it is the container the root
    // is added to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCenterNormalTaskItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    // Lookups run in field order and stop at the first null. For example, if ll_task_progress is
    // found but progressbar is not, id still holds R.id.progressbar when the block is left, and
    // the remaining eight IDs are never searched.
    missingId: {
      id = R.id.ll_task_progress;
      // findViewById searches rootView and its descendants; its generic result is cast to the
      // declared type on assignment, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      LinearLayout llTaskProgress = rootView.findViewById(id);
      if (llTaskProgress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.star_task_center_item_content;
      LinearLayout starTaskCenterItemContent = rootView.findViewById(id);
      if (starTaskCenterItemContent == null) {
        break missingId;
      }

      id = R.id.star_task_center_item_desc;
      TextView starTaskCenterItemDesc = rootView.findViewById(id);
      if (starTaskCenterItemDesc == null) {
        break missingId;
      }

      id = R.id.star_task_center_item_finger;
      HandAnimImageView starTaskCenterItemFinger = rootView.findViewById(id);
      if (starTaskCenterItemFinger == null) {
        break missingId;
      }

      id = R.id.star_task_item_button;
      TextView starTaskItemButton = rootView.findViewById(id);
      if (starTaskItemButton == null) {
        break missingId;
      }

      id = R.id.star_task_item_time;
      TextView starTaskItemTime = rootView.findViewById(id);
      if (starTaskItemTime == null) {
        break missingId;
      }

      id = R.id.star_task_item_title;
      TextView starTaskItemTitle = rootView.findViewById(id);
      if (starTaskItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_merit_reward;
      TextView tvMeritReward = rootView.findViewById(id);
      if (tvMeritReward == null) {
        break missingId;
      }

      // Even with every child found, this cast fails unless the root itself is a LinearLayout.
      return new TaskCenterNormalTaskItemBinding((LinearLayout) rootView, llTaskProgress,
          progressbar, rlItem, starTaskCenterItemContent, starTaskCenterItemDesc,
          starTaskCenterItemFinger, starTaskItemButton, starTaskItemTime, starTaskItemTitle,
          tvMeritReward);
    }
    // getResourceName turns the integer ID back into its package:id/name form, so the message
    // names the missing entry, such as id/progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
