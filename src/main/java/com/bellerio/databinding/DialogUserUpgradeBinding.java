/*
 * Gives typed access to the eleven child views of the dialog_user_upgrade layout under a
 * FrameLayout root. Among them are a RecyclerView, two Space views, a header LinearLayout and
 * several text views. inflate creates the tree and passes its root to bind. bind looks up every
 * child by id and builds the holder only if none is missing; otherwise it throws with the resource
 * name. The instance is only a set of final references and sets no content itself.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogUserUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivUserUpgradeDialogClose;

  @NonNull
  public final LinearLayout llUserUpgradeHeader;

  /**
   * Only found here. The binding sets no adapter or layout manager, so the caller must supply them
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rvPrivilegesList;

  /**
   * Each Space is required like any other view, so removing either one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spUserUpgradeDialogBottom;

  @NonNull
  public final Space spUserUpgradeDialogTitle;

  @NonNull
  public final TextView tvPrivilegesTitle;

  @NonNull
  public final TextView tvUserUpgradeDialogGuide;

  @NonNull
  public final TextView tvUserUpgradeLevel;

  @NonNull
  public final TextView tvUserUpgradePrivilege;

  @NonNull
  public final TextView tvUserUpgradeSubtitle;

  @NonNull
  public final TextView tvUserUpgradeTitle;

  /**
   * Takes the root plus eleven children in the order the fields are declared. Only bind calls it,
   * once all lookups have returned non-null.
   */
  private DialogUserUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivUserUpgradeDialogClose, @NonNull LinearLayout llUserUpgradeHeader,
      @NonNull RecyclerView rvPrivilegesList, @NonNull Space spUserUpgradeDialogBottom,
      @NonNull Space spUserUpgradeDialogTitle, @NonNull TextView tvPrivilegesTitle,
      @NonNull TextView tvUserUpgradeDialogGuide, @NonNull TextView tvUserUpgradeLevel,
      @NonNull TextView tvUserUpgradePrivilege, @NonNull TextView tvUserUpgradeSubtitle,
      @NonNull TextView tvUserUpgradeTitle) {
    this.rootView = rootView;
    this.ivUserUpgradeDialogClose = ivUserUpgradeDialogClose;
    this.llUserUpgradeHeader = llUserUpgradeHeader;
    this.rvPrivilegesList = rvPrivilegesList;
    this.spUserUpgradeDialogBottom = spUserUpgradeDialogBottom;
    this.spUserUpgradeDialogTitle = spUserUpgradeDialogTitle;
    this.tvPrivilegesTitle = tvPrivilegesTitle;
    this.tvUserUpgradeDialogGuide = tvUserUpgradeDialogGuide;
    this.tvUserUpgradeLevel = tvUserUpgradeLevel;
    this.tvUserUpgradePrivilege = tvUserUpgradePrivilege;
    this.tvUserUpgradeSubtitle = tvUserUpgradeSubtitle;
    this.tvUserUpgradeTitle = tvUserUpgradeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching; the caller places getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is false here so the return
    // value is the inflated root.
    View root = inflater.inflate(R.layout.dialog_user_upgrade, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in the order the fields are declared. For example, if
    // sp_user_upgrade_dialog_title is absent, the first four lookups succeed, id is left at
    // R.id.sp_user_upgrade_dialog_title, and the six lookups after it are skipped.
    missingId: {
      id = R.id.iv_user_upgrade_dialog_close;
      ImageView ivUserUpgradeDialogClose = rootView.findViewById(id);
      if (ivUserUpgradeDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_user_upgrade_header;
      LinearLayout llUserUpgradeHeader = rootView.findViewById(id);
      if (llUserUpgradeHeader == null) {
        break missingId;
      }

      id = R.id.rv_privileges_list;
      RecyclerView rvPrivilegesList = rootView.findViewById(id);
      if (rvPrivilegesList == null) {
        break missingId;
      }

      id = R.id.sp_user_upgrade_dialog_bottom;
      Space spUserUpgradeDialogBottom = rootView.findViewById(id);
      if (spUserUpgradeDialogBottom == null) {
        break missingId;
      }

      id = R.id.sp_user_upgrade_dialog_title;
      Space spUserUpgradeDialogTitle = rootView.findViewById(id);
      if (spUserUpgradeDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_privileges_title;
      TextView tvPrivilegesTitle = rootView.findViewById(id);
      if (tvPrivilegesTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade_dialog_guide;
      TextView tvUserUpgradeDialogGuide = rootView.findViewById(id);
      if (tvUserUpgradeDialogGuide == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade_level;
      TextView tvUserUpgradeLevel = rootView.findViewById(id);
      if (tvUserUpgradeLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade_privilege;
      TextView tvUserUpgradePrivilege = rootView.findViewById(id);
      if (tvUserUpgradePrivilege == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade_subtitle;
      TextView tvUserUpgradeSubtitle = rootView.findViewById(id);
      if (tvUserUpgradeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_user_upgrade_title;
      TextView tvUserUpgradeTitle = rootView.findViewById(id);
      if (tvUserUpgradeTitle == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The cast to FrameLayout is the last check
      // before construction.
      return new DialogUserUpgradeBinding((FrameLayout) rootView, ivUserUpgradeDialogClose,
          llUserUpgradeHeader, rvPrivilegesList, spUserUpgradeDialogBottom, spUserUpgradeDialogTitle,
          tvPrivilegesTitle, tvUserUpgradeDialogGuide, tvUserUpgradeLevel, tvUserUpgradePrivilege,
          tvUserUpgradeSubtitle, tvUserUpgradeTitle);
    }
    // The int id from the failed lookup is turned into a readable package:id/entry name, so the
    // error points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
