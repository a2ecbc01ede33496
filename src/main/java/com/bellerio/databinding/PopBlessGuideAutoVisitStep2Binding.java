/*
 * Binds a FrameLayout-rooted layout holding one image view and two text views. inflate builds the
 * tree and passes its root to bind. bind checks the three ids in order and either constructs the
 * instance with all of them or throws naming the first id not found. Every field is assigned once
 * in the private constructor and never changes.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class PopBlessGuideAutoVisitStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBlessGuideAutoVisitCloseTarget;

  @NonNull
  public final TextView tvBlessGuideAutoVisitClose;

  @NonNull
  public final TextView tvBlessGuideAutoVisitCloseContent;

  /**
   * Private, with bind as the only caller; bind passes views it has already found, so the
   * constructor does no checking.
   */
  private PopBlessGuideAutoVisitStep2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBlessGuideAutoVisitCloseTarget,
      @NonNull TextView tvBlessGuideAutoVisitClose,
      @NonNull TextView tvBlessGuideAutoVisitCloseContent) {
    this.rootView = rootView;
    this.ivBlessGuideAutoVisitCloseTarget = ivBlessGuideAutoVisitCloseTarget;
    this.tvBlessGuideAutoVisitClose = tvBlessGuideAutoVisitClose;
    this.tvBlessGuideAutoVisitCloseContent = tvBlessGuideAutoVisitCloseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_bless_guide_auto_visit_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBlessGuideAutoVisitStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order decides the error: with both text views absent but the image present, id is left at
    // tv_bless_guide_auto_visit_close, and that is the name reported.
    missingId: {
      id = R.id.iv_bless_guide_auto_visit_close_target;
      ImageView ivBlessGuideAutoVisitCloseTarget = (ImageView) rootView.findViewById(id);
      if (ivBlessGuideAutoVisitCloseTarget == null) {
        break missingId;
      }

      id = R.id.tv_bless_guide_auto_visit_close;
      TextView tvBlessGuideAutoVisitClose = (TextView) rootView.findViewById(id);
      if (tvBlessGuideAutoVisitClose == null) {
        break missingId;
      }

      id = R.id.tv_bless_guide_auto_visit_close_content;
      TextView tvBlessGuideAutoVisitCloseContent = (TextView) rootView.findViewById(id);
      if (tvBlessGuideAutoVisitCloseContent == null) {
        break missingId;
      }

      return new PopBlessGuideAutoVisitStep2Binding((FrameLayout) rootView,
          ivBlessGuideAutoVisitCloseTarget, tvBlessGuideAutoVisitClose,
          tvBlessGuideAutoVisitCloseContent);
    }
    // Reached only through a break, so id holds the id whose lookup failed; getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
