/*
 * Binds view_calendar_huangli_card, whose root is a FrameLayout, to a HuangLiView, a
 * HuangLiCardBottomViewGroup and a divider view. bind treats the root as the container field, so
 * container and getRoot() return the same object. Only the three descendants are looked up, and
 * only they can be reported missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.HuangLiCardBottomViewGroup;
import com.bellerio.view.HuangLiView;

public final class ViewCalendarHuangliCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HuangLiView huangliView;

  @NonNull
  public final HuangLiCardBottomViewGroup viewHuangliCardBottom;

  @NonNull
  public final View viewHuangliCardDivider;

  private ViewCalendarHuangliCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull HuangLiView huangliView,
      @NonNull HuangLiCardBottomViewGroup viewHuangliCardBottom,
      @NonNull View viewHuangliCardDivider) {
    this.rootView = rootView;
    this.container = container;
    this.huangliView = huangliView;
    this.viewHuangliCardBottom = viewHuangliCardBottom;
    this.viewHuangliCardDivider = viewHuangliCardDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarHuangliCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarHuangliCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calendar_huangli_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarHuangliCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not found by id, so it needs no null check and sets no id.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.huangli_view;
      HuangLiView huangliView = (HuangLiView) rootView.findViewById(id);
      if (huangliView == null) {
        break missingId;
      }

      id = R.id.view_huangli_card_bottom;
      HuangLiCardBottomViewGroup viewHuangliCardBottom = (HuangLiCardBottomViewGroup) rootView.findViewById(id);
      if (viewHuangliCardBottom == null) {
        break missingId;
      }

      id = R.id.view_huangli_card_divider;
      // No cast is applied, so view_huangli_card_divider may be a view of any class.
      View viewHuangliCardDivider = rootView.findViewById(id);
      if (viewHuangliCardDivider == null) {
        break missingId;
      }

      // The root is cast a second time here, and rootView and container end up referring to the
      // same FrameLayout.
      return new ViewCalendarHuangliCardBinding((FrameLayout) rootView, container, huangliView,
          viewHuangliCardBottom, viewHuangliCardDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
