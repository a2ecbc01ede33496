/*
 * Holds typed references to the views of the view_ad_linked_txt layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up four child views by id and
 * calls the private constructor only after all four are found, so every field of an instance is
 * set. A missing child stops bind with a NullPointerException naming that id. A view of the wrong
 * class fails its cast instead.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewAdLinkedTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdLinkedtxtClose;

  /**
   * Typed as FrameLayout to match the cast in bind, so iv_ad_linkedtxt_icon must be a FrameLayout
   * or a subclass in the layout even though its prefix is iv.
   */
  @NonNull
  public final FrameLayout ivAdLinkedtxtIcon;

  @NonNull
  public final TextView tvAdLinkedtxtDesc;

  @NonNull
  public final TextView tvAdLinkedtxtLogo;

  private ViewAdLinkedTxtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdLinkedtxtClose, @NonNull FrameLayout ivAdLinkedtxtIcon,
      @NonNull TextView tvAdLinkedtxtDesc, @NonNull TextView tvAdLinkedtxtLogo) {
    this.rootView = rootView;
    this.ivAdLinkedtxtClose = ivAdLinkedtxtClose;
    this.ivAdLinkedtxtIcon = ivAdLinkedtxtIcon;
    this.tvAdLinkedtxtDesc = tvAdLinkedtxtDesc;
    this.tvAdLinkedtxtLogo = tvAdLinkedtxtLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdLinkedTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdLinkedTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build the root's
    // layout params and makes it return the layout root rather than parent. Attaching is left to
    // the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_linked_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdLinkedTxtBinding bind(@NonNull View rootView) {
    int id;
    // Inside this block, id holds the id looked up most recently, so after a break it names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.iv_ad_linkedtxt_close;
      ImageView ivAdLinkedtxtClose = (ImageView) rootView.findViewById(id);
      if (ivAdLinkedtxtClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_linkedtxt_icon;
      FrameLayout ivAdLinkedtxtIcon = (FrameLayout) rootView.findViewById(id);
      if (ivAdLinkedtxtIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_linkedtxt_desc;
      TextView tvAdLinkedtxtDesc = (TextView) rootView.findViewById(id);
      if (tvAdLinkedtxtDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_linkedtxt_logo;
      TextView tvAdLinkedtxtLogo = (TextView) rootView.findViewById(id);
      if (tvAdLinkedtxtLogo == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a tree whose root is another class
      // throws ClassCastException here.
      return new ViewAdLinkedTxtBinding((LinearLayout) rootView, ivAdLinkedtxtClose,
          ivAdLinkedtxtIcon, tvAdLinkedtxtDesc, tvAdLinkedtxtLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
