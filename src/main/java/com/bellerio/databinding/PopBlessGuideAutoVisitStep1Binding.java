/*
 * Binds a layout with a FrameLayout root and a single required text view. inflate turns the layout
 * into a view tree and hands the root to bind. bind finds tv_bless_guide_auto_visit_next or throws
 * NullPointerException naming that id, and only then builds the instance.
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

public final class PopBlessGuideAutoVisitStep1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBlessGuideAutoVisitNext;

  private PopBlessGuideAutoVisitStep1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBlessGuideAutoVisitNext) {
    this.rootView = rootView;
    this.tvBlessGuideAutoVisitNext = tvBlessGuideAutoVisitNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching, if asked for, is done next
    // with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_bless_guide_auto_visit_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_bless_guide_auto_visit_next;
      TextView tvBlessGuideAutoVisitNext = (TextView) rootView.findViewById(id);
      if (tvBlessGuideAutoVisitNext == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // another type, even though the text view was found.
      return new PopBlessGuideAutoVisitStep1Binding((FrameLayout) rootView,
          tvBlessGuideAutoVisitNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
