/*
 * Binds the dialog_loading layout, whose LinearLayout root holds one text view, into an object
 * with that view as its single public field. inflate creates the tree and calls bind, which
 * returns the binding or throws if the text view is absent.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the id constant is used directly, both for
    // the lookup and, on failure, for the resource name in the message.
    TextView loadingTextView = rootView.findViewById(R.id.loading_text_view);
    if (loadingTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loading_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the passed view is not a LinearLayout.
    return new DialogLoadingBinding((LinearLayout) rootView, loadingTextView);
  }
}
