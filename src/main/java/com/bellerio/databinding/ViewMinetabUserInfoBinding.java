/*
 * Binds the views of the view_minetab_user_info layout into fields. Unlike the other bindings,
 * inflation requires a parent: the layout is inflated straight into that parent, and the parent
 * itself becomes the root. As a result, bind searches the parent's whole subtree and getRoot
 * returns the parent. bind checks sixteen IDs in a fixed order and stops at the first one missing,
 * throwing with its resource name; otherwise it builds the binding in one step.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewMinetabUserInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it holds whatever view bind received, which
   * after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView vipLabelImage;

  /**
   * The cast in bind sets the element type this view must have, here RelativeLayout.
   */
  @NonNull
  public final RelativeLayout headerLoginLayout;

  @NonNull
  public final LinearLayout userPropertyLayout;

  @NonNull
  public final RelativeLayout levelLayout;

  @NonNull
  public final RelativeLayout meritLayout;

  @NonNull
  public final RelativeLayout meritRankingLayout;

  @NonNull
  public final RelativeLayout headerLogoutLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView loginHintText;

  @NonNull
  public final TextView meritText;

  @NonNull
  public final TextView loginPhoneText;

  @NonNull
  public final TextView nextLevelText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView useAppDaysText;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ViewMinetabUserInfoBinding(@NonNull View rootView, @NonNull ImageView vipLabelImage,
      @NonNull RelativeLayout headerLoginLayout, @NonNull LinearLayout userPropertyLayout,
      @NonNull RelativeLayout levelLayout, @NonNull RelativeLayout meritLayout,
      @NonNull RelativeLayout meritRankingLayout, @NonNull RelativeLayout headerLogoutLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull TextView levelText,
      @NonNull TextView loginText, @NonNull TextView loginHintText, @NonNull TextView meritText,
      @NonNull TextView loginPhoneText, @NonNull TextView nextLevelText, @NonNull TextView rankText,
      @NonNull TextView useAppDaysText) {
    this.rootView = rootView;
    this.vipLabelImage = vipLabelImage;
    this.headerLoginLayout = headerLoginLayout;
    this.userPropertyLayout = userPropertyLayout;
    this.levelLayout = levelLayout;
    this.meritLayout = meritLayout;
    this.meritRankingLayout = meritRankingLayout;
    this.headerLogoutLayout = headerLogoutLayout;
    this.userInfoLayout = userInfoLayout;
    this.levelText = levelText;
    this.loginText = loginText;
    this.loginHintText = loginHintText;
    this.meritText = meritText;
    this.loginPhoneText = loginPhoneText;
    this.nextLevelText = nextLevelText;
    this.rankText = rankText;
    this.useAppDaysText = useAppDaysText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; inflation always goes into a parent, so there is no detached form.
   */
  @NonNull
  public static ViewMinetabUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    inflater.inflate(R.layout.view_minetab_user_info, parent);
    // Binds to parent rather than to a separate inflated root, so the lookups below search
    // everything under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewMinetabUserInfoBinding bind(@NonNull View rootView) {
    // id records the ID being checked. For example, if tv_rank is absent, the first fourteen
    // lookups succeed, id is left at R.id.tv_rank, and the message names it.
    int id;
    missingId: {
      id = R.id.iv_minetab_user_vip_label;
      ImageView vipLabelImage = (ImageView) rootView.findViewById(id);
      if (vipLabelImage == null) {
        break missingId;
      }

      id = R.id.ll_minetab_header_login;
      RelativeLayout headerLoginLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLoginLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_property;
      LinearLayout userPropertyLayout = (LinearLayout) rootView.findViewById(id);
      if (userPropertyLayout == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout levelLayout = (RelativeLayout) rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.rl_merit;
      RelativeLayout meritLayout = (RelativeLayout) rootView.findViewById(id);
      if (meritLayout == null) {
        break missingId;
      }

      id = R.id.rl_merit_ranking_list;
      RelativeLayout meritRankingLayout = (RelativeLayout) rootView.findViewById(id);
      if (meritRankingLayout == null) {
        break missingId;
      }

      id = R.id.rl_minetab_header_logout;
      RelativeLayout headerLogoutLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLogoutLayout == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = (TextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView loginHintText = (TextView) rootView.findViewById(id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.tv_merit;
      TextView meritText = (TextView) rootView.findViewById(id);
      if (meritText == null) {
        break missingId;
      }

      id = R.id.tv_minetab_header_login_phone;
      TextView loginPhoneText = (TextView) rootView.findViewById(id);
      if (loginPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_minetab_user_next_level;
      TextView nextLevelText = (TextView) rootView.findViewById(id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_use_app_days;
      TextView useAppDaysText = (TextView) rootView.findViewById(id);
      if (useAppDaysText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any parent type given to inflate works as the root.
      return new ViewMinetabUserInfoBinding(rootView, vipLabelImage, headerLoginLayout,
          userPropertyLayout, levelLayout, meritLayout, meritRankingLayout, headerLogoutLayout,
          userInfoLayout, levelText, loginText, loginHintText, meritText, loginPhoneText,
          nextLevelText, rankText, useAppDaysText);
    }
    // Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
