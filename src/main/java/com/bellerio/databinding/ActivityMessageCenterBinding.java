/*
 * Gives typed references to the views of the activity_message_center layout. inflate builds the
 * tree and passes its root to bind, and bind checks every required id before calling the private
 * constructor. A missing id ends binding with a NullPointerException that names it. bind casts the
 * root to RelativeLayout, and all fields are final, so one binding belongs to exactly one inflated
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ClassicFooter;
import com.bellerio.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Any code that accepts a ViewBinding can use this class, because getRoot returns the inflated
 * root.
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; this matches the cast that bind applies when it
   * builds the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassicFooter cf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivMsgCenterAllRead;

  @NonNull
  public final ImageView ivMsgCenterReadDel;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivTopFixClose;

  @NonNull
  public final LinearLayout llAllRead;

  @NonNull
  public final LinearLayout llDeleteAllRead;

  @NonNull
  public final LinearLayout llTopFix;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessageCenter;

  @NonNull
  public final SmartRefreshLayout srlMessageCenter;

  @NonNull
  public final View statusBarClipView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MarqueeTextView tvTopFix;

  /**
   * Reached only from bind, which guarantees that none of these arguments is null.
   */
  private ActivityMessageCenterBinding(@NonNull RelativeLayout rootView, @NonNull ClassicFooter cf,
      @NonNull ImageView ivBack, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivMsgCenterAllRead, @NonNull ImageView ivMsgCenterReadDel,
      @NonNull ImageView ivNoData, @NonNull ImageView ivTopFixClose,
      @NonNull LinearLayout llAllRead, @NonNull LinearLayout llDeleteAllRead,
      @NonNull LinearLayout llTopFix, @NonNull RelativeLayout rlNoData,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvMessageCenter,
      @NonNull SmartRefreshLayout srlMessageCenter, @NonNull View statusBarClipView,
      @NonNull TextView tvTitle, @NonNull MarqueeTextView tvTopFix) {
    this.rootView = rootView;
    this.cf = cf;
    this.ivBack = ivBack;
    this.ivFeedback = ivFeedback;
    this.ivMsgCenterAllRead = ivMsgCenterAllRead;
    this.ivMsgCenterReadDel = ivMsgCenterReadDel;
    this.ivNoData = ivNoData;
    this.ivTopFixClose = ivTopFixClose;
    this.llAllRead = llAllRead;
    this.llDeleteAllRead = llDeleteAllRead;
    this.llTopFix = llTopFix;
    this.rlNoData = rlNoData;
    this.rlTitle = rlTitle;
    this.rvMessageCenter = rvMessageCenter;
    this.srlMessageCenter = srlMessageCenter;
    this.statusBarClipView = statusBarClipView;
    this.tvTitle = tvTitle;
    this.tvTopFix = tvTopFix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot be turned into layout params, so
    // prefer the three-argument overload when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout's own root
    // rather than the parent. The parent still guides which layout params are generated, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // Fails when attachToParent is true but parent is null, so callers asking for attachment
      // must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message below.
    int id;
    // A break anywhere inside jumps past the constructor call to the error lines, and id keeps the
    // value of the lookup that came back null.
    missingId: {
      // Checks follow this order, so when several views are missing only the earliest one,
      // counting from cf, appears in the error.
      id = R.id.cf;
      ClassicFooter cf = rootView.findViewById(id);
      if (cf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_msg_center_all_read;
      ImageView ivMsgCenterAllRead = rootView.findViewById(id);
      if (ivMsgCenterAllRead == null) {
        break missingId;
      }

      id = R.id.iv_msg_center_read_del;
      ImageView ivMsgCenterReadDel = rootView.findViewById(id);
      if (ivMsgCenterReadDel == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_top_fix_close;
      ImageView ivTopFixClose = rootView.findViewById(id);
      if (ivTopFixClose == null) {
        break missingId;
      }

      id = R.id.ll_all_read;
      LinearLayout llAllRead = rootView.findViewById(id);
      if (llAllRead == null) {
        break missingId;
      }

      id = R.id.ll_delete_all_read;
      LinearLayout llDeleteAllRead = rootView.findViewById(id);
      if (llDeleteAllRead == null) {
        break missingId;
      }

      id = R.id.ll_top_fix;
      LinearLayout llTopFix = rootView.findViewById(id);
      if (llTopFix == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_message_center;
      RecyclerView rvMessageCenter = rootView.findViewById(id);
      if (rvMessageCenter == null) {
        break missingId;
      }

      id = R.id.srl_messageCenter;
      SmartRefreshLayout srlMessageCenter = rootView.findViewById(id);
      if (srlMessageCenter == null) {
        break missingId;
      }

      id = R.id.status_bar_clip_view;
      // Typed as plain View, so any kind of view with this id satisfies the check; only its
      // absence stops binding.
      View statusBarClipView = rootView.findViewById(id);
      if (statusBarClipView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_fix;
      MarqueeTextView tvTopFix = rootView.findViewById(id);
      if (tvTopFix == null) {
        break missingId;
      }

      // Casting the root means a layout whose top-level view is not a RelativeLayout throws a
      // ClassCastException here, not the missing-view error.
      return new ActivityMessageCenterBinding((RelativeLayout) rootView, cf, ivBack, ivFeedback,
          ivMsgCenterAllRead, ivMsgCenterReadDel, ivNoData, ivTopFixClose, llAllRead,
          llDeleteAllRead, llTopFix, rlNoData, rlTitle, rvMessageCenter, srlMessageCenter,
          statusBarClipView, tvTitle, tvTopFix);
    }
    // Converts the numeric id into its package:type/entry name, such as com.bellerio:id/iv_back,
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that a layout lacking a required view fails at bind time, before any caller can
    // touch a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
