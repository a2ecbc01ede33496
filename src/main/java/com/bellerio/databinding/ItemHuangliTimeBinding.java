/*
 * Holds typed references to the views of the item_huangli_time layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds sixteen child views by id in a fixed order and packs them with the root into one
 * instance whose fields are all final. The root must be a LinearLayout, and every listed id must
 * resolve under it; otherwise bind throws before any instance exists. Because the fields are set
 * once, an instance stays tied to the view tree it was built from.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ReminderEventsDashLineView;

public final class ItemHuangliTimeBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; unlike the public fields it is not found by
   * id but is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chongshaView;

  /**
   * Both dash views are cast to ReminderEventsDashLineView in bind, so the layout must use that
   * class at these ids or bind fails with ClassCastException.
   */
  @NonNull
  public final ReminderEventsDashLineView dashBottom;

  @NonNull
  public final ReminderEventsDashLineView dashTop;

  @NonNull
  public final TextView godDirectionView;

  @NonNull
  public final ImageView goodView;

  @NonNull
  public final TextView jiView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout organLayout;

  @NonNull
  public final TextView organView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView sectionView;

  @NonNull
  public final TextView shichenYangshengView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView yiView;

  /**
   * footerView and headerView are held as plain View, so bind makes no cast for them and any view
   * class at those ids is accepted.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  /**
   * Parameters come in a different order from the field declarations, with llRoot after yiView, so
   * callers must match this list by position, not by field order.
   */
  private ItemHuangliTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView chongshaView,
      @NonNull ReminderEventsDashLineView dashBottom, @NonNull ReminderEventsDashLineView dashTop,
      @NonNull TextView godDirectionView, @NonNull ImageView goodView, @NonNull TextView jiView,
      @NonNull LinearLayout rightLayout, @NonNull TextView sectionView,
      @NonNull TextView shichenYangshengView, @NonNull TextView timeView,
      @NonNull TextView yiView, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout organLayout, @NonNull TextView organView, @NonNull View footerView,
      @NonNull View headerView) {
    this.rootView = rootView;
    this.chongshaView = chongshaView;
    this.dashBottom = dashBottom;
    this.dashTop = dashTop;
    this.godDirectionView = godDirectionView;
    this.goodView = goodView;
    this.jiView = jiView;
    this.llRoot = llRoot;
    this.organLayout = organLayout;
    this.organView = organView;
    this.rightLayout = rightLayout;
    this.sectionView = sectionView;
    this.shichenYangshengView = shichenYangshengView;
    this.timeView = timeView;
    this.yiView = yiView;
    this.footerView = footerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes do not take effect until it is placed somewhere.
   */
  @NonNull
  public static ItemHuangliTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHuangliTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it supplies layout params while inflate still returns the
    // layout's own root rather than the parent. Any attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_huangli_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHuangliTimeBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are absent
      // only the earliest is reported.
      id = R.id.huangli_time_item_chongsha_view;
      TextView chongshaView = (TextView) rootView.findViewById(id);
      if (chongshaView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_dash_bottom;
      ReminderEventsDashLineView dashBottom = (ReminderEventsDashLineView) rootView.findViewById(id);
      if (dashBottom == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_dash_top;
      ReminderEventsDashLineView dashTop = (ReminderEventsDashLineView) rootView.findViewById(id);
      if (dashTop == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_god_direction_view;
      TextView godDirectionView = (TextView) rootView.findViewById(id);
      if (godDirectionView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_good_view;
      ImageView goodView = (ImageView) rootView.findViewById(id);
      if (goodView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_ji_view;
      TextView jiView = (TextView) rootView.findViewById(id);
      if (jiView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_right_layout;
      LinearLayout rightLayout = (LinearLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_section_view;
      TextView sectionView = (TextView) rootView.findViewById(id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_time_view;
      TextView timeView = (TextView) rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.huangli_time_item_yi_view;
      TextView yiView = (TextView) rootView.findViewById(id);
      if (yiView == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_organ;
      RelativeLayout organLayout = (RelativeLayout) rootView.findViewById(id);
      if (organLayout == null) {
        break missingId;
      }

      id = R.id.tv_organ;
      TextView organView = (TextView) rootView.findViewById(id);
      if (organView == null) {
        break missingId;
      }

      id = R.id.tv_shichen_yangsheng;
      TextView shichenYangshengView = (TextView) rootView.findViewById(id);
      if (shichenYangshengView == null) {
        break missingId;
      }

      id = R.id.v_footer;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.v_header;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new ItemHuangliTimeBinding((LinearLayout) rootView, chongshaView, dashBottom, dashTop,
          godDirectionView, goodView, jiView, rightLayout, sectionView, shichenYangshengView,
          timeView, yiView, llRoot, organLayout, organView, footerView, headerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view. For example, it ends in id/huangli_time_item_dash_top when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
