/*
 * Binds the star_task_center_header_view layout to an object exposing its LinearLayout root and
 * five children, including a RecyclerView and the project's MeritAccountView and SwitchView types.
 * inflate loads the layout and passes the root to bind. bind looks the children up in a fixed
 * order and either builds the instance or throws, naming the first id not found. The class only
 * hands out views: it sets no adapter, listener or state on them.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.task.view.MeritAccountView;
import com.bellerio.view.SwitchView;

public final class StarTaskCenterHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeritAccountView meritAccountView;

  @NonNull
  public final RelativeLayout rlSign;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final SwitchView sbSignReminder;

  @NonNull
  public final TextView tvSignTitle;

  private StarTaskCenterHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull MeritAccountView meritAccountView, @NonNull RelativeLayout rlSign,
      @NonNull RecyclerView rvSign, @NonNull SwitchView sbSignReminder,
      @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.meritAccountView = meritAccountView;
    this.rlSign = rlSign;
    this.rvSign = rvSign;
    this.sbSignReminder = sbSignReminder;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarTaskCenterHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarTaskCenterHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the layout root, not parent, reaches bind; a true attachToParent
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.star_task_center_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarTaskCenterHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.merit_account_view;
      // The result of findViewById is cast to MeritAccountView at assignment. A view with this id
      // of another class throws ClassCastException instead of taking the missing-id path.
      MeritAccountView meritAccountView = rootView.findViewById(id);
      if (meritAccountView == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = rootView.findViewById(id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      // The RecyclerView is stored exactly as found, with no adapter or layout manager attached by
      // this class.
      RecyclerView rvSign = rootView.findViewById(id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.sb_sign_reminder;
      SwitchView sbSignReminder = rootView.findViewById(id);
      if (sbSignReminder == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new StarTaskCenterHeaderViewBinding((LinearLayout) rootView, meritAccountView, rlSign,
          rvSign, sbSignReminder, tvSignTitle);
    }
    // id holds the first failing lookup in the order merit_account_view, rl_sign, rv_sign,
    // sb_sign_reminder, tv_sign_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
