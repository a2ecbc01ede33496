/*
 * Binds R.layout.activity_task_center: a RelativeLayout root holding a title bar, a back icon, a
 * RecyclerView and a group of empty-state views (layout, image, text and retry text). Both inflate
 * methods end in bind, which looks up seven views by id in a fixed order. It throws a
 * NullPointerException naming the first id absent. An instance therefore exists only when all
 * seven are found, and callers can use each field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here activity_title_bar must be a RelativeLayout; the tab shell binding takes the same id as a
   * FrameLayout, so each layout fixes its own class for it, and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyRetryButton;

  @NonNull
  public final TextView emptyText;

  /**
   * Declared as the androidx RecyclerView, so the view under task_center_rv must be that class or
   * a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final RecyclerView taskCenterList;

  @NonNull
  public final ImageView titleBackIcon;

  private ActivityTaskCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView emptyImageView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyRetryButton,
      @NonNull TextView emptyText, @NonNull RecyclerView taskCenterList,
      @NonNull ImageView titleBackIcon) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.emptyImageView = emptyImageView;
    this.emptyLayout = emptyLayout;
    this.emptyRetryButton = emptyRetryButton;
    this.emptyText = emptyText;
    this.taskCenterList = taskCenterList;
    this.titleBackIcon = titleBackIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters; the root is
   * added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups stop at the first gap: if task_center_rv is missing, the five earlier lookups
    // succeed, id is set to R.id.task_center_rv, and the break skips both the constructor and the
    // title_back lookup, so the error names only the list even when both views are absent.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.star_task_center_empty_image_view;
      ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.star_task_center_empty_layout;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.star_task_center_empty_retry_button;
      TextView emptyRetryButton = rootView.findViewById(id);
      if (emptyRetryButton == null) {
        break missingId;
      }

      id = R.id.star_task_center_empty_text_view;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.task_center_rv;
      RecyclerView taskCenterList = rootView.findViewById(id);
      if (taskCenterList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBackIcon = rootView.findViewById(id);
      if (titleBackIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after every lookup succeeded, so a wrong
      // root class shows up as ClassCastException, not as a missing view.
      return new ActivityTaskCenterBinding((RelativeLayout) rootView, titleBarLayout,
          emptyImageView, emptyLayout, emptyRetryButton, emptyText, taskCenterList, titleBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
