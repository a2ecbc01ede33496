/*
 * Binds the view_webview_data_loading layout, which has a RelativeLayout root, to its single
 * ProgressBar. inflate builds the tree and passes it to bind. bind returns a binding only if the
 * progress bar is found, and otherwise throws with the id's resource name.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewWebviewDataLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id feedback_drop_down_list_footer_progress_bar, not by an id matching this
   * field's name.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ViewWebviewDataLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebviewDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebviewDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the RelativeLayout root that bind casts. A non-null
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.view_webview_data_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebviewDataLoadingBinding bind(@NonNull View rootView) {
    // Finds the required child; if it is missing, the block ends and its id is reported.
    int id;
    missingId: {
      id = R.id.feedback_drop_down_list_footer_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, and only after the progress
      // bar has been found.
      return new ViewWebviewDataLoadingBinding((RelativeLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
