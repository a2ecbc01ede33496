/*
 * Inflates the info card title layout and exposes its one title text view as a typed field. The
 * inflate overloads create the tree and pass its root to bind. bind finds the text view by id and
 * throws a NullPointerException with the id's resource name if it is absent.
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

public final class HuangliCardInfoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHuangliCardTitle;

  private HuangliCardInfoTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvHuangliCardTitle) {
    this.rootView = rootView;
    this.tvHuangliCardTitle = tvHuangliCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliCardInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliCardInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; the root joins the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.huangli_card_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliCardInfoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_huangli_card_title;
      // A view with this id that is not a TextView makes the cast throw ClassCastException instead
      // of the missing-view error.
      TextView tvHuangliCardTitle = (TextView) rootView.findViewById(id);
      if (tvHuangliCardTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top-level view must be a FrameLayout.
      return new HuangliCardInfoTitleBinding((FrameLayout) rootView, tvHuangliCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
