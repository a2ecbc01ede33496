/*
 * Collects typed references to the views of the R.layout.activity_questioners_add_or_update
 * layout. The one-argument inflate calls the three-argument inflate, which inflates the layout and
 * passes the root to bind; bind can also be called on a root inflated elsewhere. bind checks each
 * required id in turn and throws, naming the first missing one, before any binding is built.
 * Several field names differ from their ids, so the mapping between them is visible only in bind.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

/**
 * Only bind creates instances, and all fields are final, so a binding never changes after
 * construction.
 */
public final class ActivityQuestionersAddOrUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found under R.id.et_name; because field names here do not follow the ids, search bind for the
   * id to find which field holds a view.
   */
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up under R.id.rl_birth_minute but cast to LinearLayout. The cast in bind, not the id's
   * prefix, decides the widget type required, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout birthMinuteLayout;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Looked up under R.id.rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView birthMinuteText;

  @NonNull
  public final TextView birthdayText;

  /**
   * Typed as CheckedTextView, so the binding exposes its checked state directly; bind's cast
   * requires that subtype and rejects a plain TextView.
   */
  @NonNull
  public final CheckedTextView femaleText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final CheckedTextView maleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationshipHintText;

  @NonNull
  public final TextView saveAndGoNextText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topRightText;

  /**
   * The four divider fields are plain Views, taken from findViewById without a cast.
   */
  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  @NonNull
  public final View verticalDivider3;

  @NonNull
  public final View verticalDivider4;

  /**
   * Does no checking. bind guarantees non-null arguments, and because most parameters are TextView
   * or View, a reordered call would still compile, so this parameter list and the call in bind
   * must be kept in step.
   */
  private ActivityQuestionersAddOrUpdateBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText nameEditText, @NonNull ImageView ivBack,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout birthMinuteLayout,
      @NonNull LinearLayout birthdayLayout, @NonNull RelativeLayout genderLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView birthMinuteText, @NonNull TextView birthdayText,
      @NonNull CheckedTextView femaleText, @NonNull TextView genderText,
      @NonNull CheckedTextView maleText, @NonNull TextView nameText,
      @NonNull TextView relationshipHintText, @NonNull TextView saveAndGoNextText,
      @NonNull TextView titleText, @NonNull TextView topRightText, @NonNull View verticalDivider1,
      @NonNull View verticalDivider2, @NonNull View verticalDivider3,
      @NonNull View verticalDivider4) {
    this.rootLayout = rootLayout;
    this.nameEditText = nameEditText;
    this.ivBack = ivBack;
    this.contentLayout = contentLayout;
    this.birthMinuteLayout = birthMinuteLayout;
    this.birthdayLayout = birthdayLayout;
    this.genderLayout = genderLayout;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.birthMinuteText = birthMinuteText;
    this.birthdayText = birthdayText;
    this.femaleText = femaleText;
    this.genderText = genderText;
    this.maleText = maleText;
    this.nameText = nameText;
    this.relationshipHintText = relationshipHintText;
    this.saveAndGoNextText = saveAndGoNextText;
    this.titleText = titleText;
    this.topRightText = topRightText;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
    this.verticalDivider3 = verticalDivider3;
    this.verticalDivider4 = verticalDivider4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityQuestionersAddOrUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionersAddOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root itself, which bind needs;
    // a parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_questioners_add_or_update, parent, false);
    // parent must be non-null when attachToParent is true, and addView runs before bind has
    // validated anything.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a partial binding when any id is missing or a found view has the
   * wrong type.
   */
  @NonNull
  public static ActivityQuestionersAddOrUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing id in this order,
    // with et_name checked first and v_vertical_divider4 last.
    missingId: {
      id = R.id.et_name;
      EditText nameEditText = (EditText) rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_birth_minute;
      LinearLayout birthMinuteLayout = (LinearLayout) rootView.findViewById(id);
      if (birthMinuteLayout == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      LinearLayout birthdayLayout = (LinearLayout) rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout genderLayout = (RelativeLayout) rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_birth_minute;
      TextView birthMinuteText = (TextView) rootView.findViewById(id);
      if (birthMinuteText == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = (TextView) rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_female;
      CheckedTextView femaleText = (CheckedTextView) rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderText = (TextView) rootView.findViewById(id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_male;
      CheckedTextView maleText = (CheckedTextView) rootView.findViewById(id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_relationship_hint;
      TextView relationshipHintText = (TextView) rootView.findViewById(id);
      if (relationshipHintText == null) {
        break missingId;
      }

      id = R.id.tv_save_and_go_next;
      TextView saveAndGoNextText = (TextView) rootView.findViewById(id);
      if (saveAndGoNextText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView topRightText = (TextView) rootView.findViewById(id);
      if (topRightText == null) {
        break missingId;
      }

      id = R.id.v_vertical_divider1;
      View verticalDivider1 = rootView.findViewById(id);
      if (verticalDivider1 == null) {
        break missingId;
      }

      id = R.id.v_vertical_divider2;
      View verticalDivider2 = rootView.findViewById(id);
      if (verticalDivider2 == null) {
        break missingId;
      }

      id = R.id.v_vertical_divider3;
      View verticalDivider3 = rootView.findViewById(id);
      if (verticalDivider3 == null) {
        break missingId;
      }

      id = R.id.v_vertical_divider4;
      View verticalDivider4 = rootView.findViewById(id);
      if (verticalDivider4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all child lookups succeed.
      return new ActivityQuestionersAddOrUpdateBinding((RelativeLayout) rootView, nameEditText,
          ivBack, contentLayout, birthMinuteLayout, birthdayLayout, genderLayout, titleLayout,
          recyclerView, birthMinuteText, birthdayText, femaleText, genderText, maleText, nameText,
          relationshipHintText, saveAndGoNextText, titleText, topRightText, verticalDivider1,
          verticalDivider2, verticalDivider3, verticalDivider4);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // message, and getResourceName throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
