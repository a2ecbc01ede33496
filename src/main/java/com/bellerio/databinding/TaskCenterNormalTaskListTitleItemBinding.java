/*
 * Binds the single title TextView of the task_center_normal_task_list_title_item layout, whose
 * root is a LinearLayout. Both inflate overloads build the root without attaching it, optionally
 * add it to the given parent, and pass it to bind, which resolves tv_task_list_title or throws.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class TaskCenterNormalTaskListTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTaskListTitle;

  private TaskCenterNormalTaskListTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTaskListTitle) {
    this.rootView = rootView;
    this.tvTaskListTitle = tvTaskListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCenterNormalTaskListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCenterNormalTaskListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.task_center_normal_task_list_title_item, parent, false);
    // A true attachToParent needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCenterNormalTaskListTitleItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.tv_task_list_title;
      TextView tvTaskListTitle = rootView.findViewById(id);
      if (tvTaskListTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new TaskCenterNormalTaskListTitleItemBinding((LinearLayout) rootView,
          tvTaskListTitle);
    }
    // Only one ID is ever looked up, so reaching this line always means tv_task_list_title was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
