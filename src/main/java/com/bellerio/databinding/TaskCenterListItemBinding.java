/*
 * Binds the task_center_list_item layout to its LinearLayout root and three children: the
 * ll_right_action LinearLayout, a RecyclerView and a title TextView. Both inflate overloads load
 * the layout and pass the root to bind. bind resolves the children in that order and constructs
 * the instance only when all three exist; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class TaskCenterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRightAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private TaskCenterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRightAction, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRightAction = llRightAction;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCenterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCenterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the layout root reaches bind; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.task_center_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCenterListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_right_action;
      // findViewById also matches the root itself and any descendant. If the layout held several
      // views with this id, the first found in its search would be bound.
      LinearLayout llRightAction = rootView.findViewById(id);
      if (llRightAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found here. Casting the root throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new TaskCenterListItemBinding((LinearLayout) rootView, llRightAction, recyclerView,
          tvTitle);
    }
    // id is the last one assigned before the break. For example, a missing tv_title with the other
    // two present yields tv_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
