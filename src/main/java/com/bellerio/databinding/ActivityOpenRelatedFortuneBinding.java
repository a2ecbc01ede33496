/*
 * Holds typed references to the views of the activity_open_related_fortune layout, so callers
 * reach each one through a final field instead of looking it up by ID. The inflate methods build
 * the view tree from that layout and pass its root to bind, which can also be called on a tree
 * that already exists. bind resolves each required child in a fixed order and fails at the first
 * one it cannot find, naming that ID. Only when every lookup succeeds does it call the private
 * constructor, so every field of a returned instance is non-null. The layout's top view must be a
 * RelativeLayout, because bind casts the root to that type.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityOpenRelatedFortuneBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot; it is the same view that was passed to
   * bind, not a child found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayPicker;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout guideContent;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final EditText relatedUserInformationNameEditView;

  @NonNull
  public final Space sGender;

  @NonNull
  public final Space sName;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateTextView;

  @NonNull
  public final TextView tvRelatedUserDelete;

  @NonNull
  public final TextView tvRelatedUserInfoSave;

  @NonNull
  public final TextView userInformationNameTextView;

  /**
   * Private, so instances come only from bind after all lookups have passed; it just stores the
   * references it is given.
   */
  private ActivityOpenRelatedFortuneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull LinearLayout birthdayLayout,
      @NonNull TextView birthdayPicker, @NonNull RelativeLayout genderLayout,
      @NonNull RelativeLayout guideContent, @NonNull ImageView ivFemale, @NonNull ImageView ivHint,
      @NonNull ImageView ivMale, @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale,
      @NonNull RelativeLayout nameLayout, @NonNull EditText relatedUserInformationNameEditView,
      @NonNull Space sGender, @NonNull Space sName, @NonNull ImageView titleBack,
      @NonNull TextView titleDateTextView, @NonNull TextView tvRelatedUserDelete,
      @NonNull TextView tvRelatedUserInfoSave, @NonNull TextView userInformationNameTextView) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.birthdayLayout = birthdayLayout;
    this.birthdayPicker = birthdayPicker;
    this.genderLayout = genderLayout;
    this.guideContent = guideContent;
    this.ivFemale = ivFemale;
    this.ivHint = ivHint;
    this.ivMale = ivMale;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.nameLayout = nameLayout;
    this.relatedUserInformationNameEditView = relatedUserInformationNameEditView;
    this.sGender = sGender;
    this.sName = sName;
    this.titleBack = titleBack;
    this.titleDateTextView = titleDateTextView;
    this.tvRelatedUserDelete = tvRelatedUserDelete;
    this.tvRelatedUserInfoSave = tvRelatedUserInfoSave;
    this.userInformationNameTextView = userInformationNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the returned root
   * is detached and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityOpenRelatedFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenRelatedFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by hand below, so inflate returns
    // the new root rather than the parent, and bind gets the layout's own top view; a non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_open_related_fortune, parent, false);
    // Passing true requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenRelatedFortuneBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the ID of the
    // view that was not found.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks to the code after it, skipping
    // the constructor call.
    missingId: {
      id = R.id.activity_title_bar;
      // findViewById searches rootView and its descendants and takes its result type from the
      // variable, so a view with this ID that is not a RelativeLayout throws ClassCastException
      // instead of breaking out. Every lookup below repeats this set-find-break pattern, so a tree
      // missing both iv_female and title_back reports iv_female, the earlier of the two.
      RelativeLayout activityTitleBar = rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = rootView.findViewById(id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_guid_content;
      RelativeLayout guideContent = rootView.findViewById(id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = rootView.findViewById(id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.picker_related_user_birthday;
      TextView birthdayPicker = rootView.findViewById(id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.related_user_information_name_edit_view;
      EditText relatedUserInformationNameEditView = rootView.findViewById(id);
      if (relatedUserInformationNameEditView == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.s_gender;
      Space sGender = rootView.findViewById(id);
      if (sGender == null) {
        break missingId;
      }

      id = R.id.s_name;
      Space sName = rootView.findViewById(id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateTextView = rootView.findViewById(id);
      if (titleDateTextView == null) {
        break missingId;
      }

      id = R.id.tv_related_user_delete;
      TextView tvRelatedUserDelete = rootView.findViewById(id);
      if (tvRelatedUserDelete == null) {
        break missingId;
      }

      id = R.id.tv_related_user_info_save;
      TextView tvRelatedUserInfoSave = rootView.findViewById(id);
      if (tvRelatedUserInfoSave == null) {
        break missingId;
      }

      id = R.id.user_information_name_text_view;
      TextView userInformationNameTextView = rootView.findViewById(id);
      if (userInformationNameTextView == null) {
        break missingId;
      }

      // Reached only if all nineteen lookups succeeded; the cast throws ClassCastException when
      // the root passed in is not a RelativeLayout.
      return new ActivityOpenRelatedFortuneBinding((RelativeLayout) rootView, activityTitleBar,
          birthdayLayout, birthdayPicker, genderLayout, guideContent, ivFemale, ivHint, ivMale,
          llFemale, llMale, nameLayout, relatedUserInformationNameEditView, sGender, sName,
          titleBack, titleDateTextView, tvRelatedUserDelete, tvRelatedUserInfoSave,
          userInformationNameTextView);
    }
    // Converts the ID left by the failed step into its resource name, of the form
    // package:id/entry, so a missing iv_hint yields a name ending in id/iv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch block; bind either returns a fully
    // populated binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
