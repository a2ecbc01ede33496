/*
 * Holds typed references to the views of the activity_my_question_detail layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance in one of two ways:
 * inflate builds the view tree from the layout, and bind works on a tree that already exists. Both
 * ways end in bind. bind looks up each required view by ID in a fixed order and passes them all to
 * the private constructor, so an instance is built only when every view was found. The first ID
 * that cannot be found stops the binding with a NullPointerException that names that ID.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CircleImageView;

/**
 * Every field is final and set once in the constructor, so the references stay tied to the tree
 * that was bound. Binding another tree means calling bind again and getting a new instance.
 */
public final class ActivityMyQuestionDetailBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It stays private and is handed out by getRoot. It is typed
   * as RelativeLayout because bind casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivAnswereringHint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivNetworkError;

  /**
   * Although declared as a RelativeLayout, this field is filled by casting whatever view has the
   * ID ll_content. If that view is not a RelativeLayout, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout rlAnswerering;

  @NonNull
  public final RelativeLayout rlNetworkError;

  @NonNull
  public final RelativeLayout rlQuestionDesc;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWv;

  @NonNull
  public final TextView tvAnswerer;

  @NonNull
  public final TextView tvAnswererTime;

  @NonNull
  public final TextView tvAnswereringHint;

  @NonNull
  public final TextView tvAnswereringTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNetworkErrorHint;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRight;

  /**
   * This is the only WebView in the binding. Its lookup is the last of the 24 in bind.
   */
  @NonNull
  public final WebView wvAnswered;

  /**
   * The constructor only stores references and does no lookups or checks of its own. Many
   * parameters share a type, so a swapped argument in bind's constructor call would still compile
   * but would put the wrong view in a field.
   */
  private ActivityMyQuestionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivAnswereringHint,
      @NonNull ImageView ivBack, @NonNull ImageView ivBanner, @NonNull ImageView ivNetworkError,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout rlAnswerering,
      @NonNull RelativeLayout rlNetworkError, @NonNull RelativeLayout rlQuestionDesc,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlWv, @NonNull TextView tvAnswerer,
      @NonNull TextView tvAnswererTime, @NonNull TextView tvAnswereringHint,
      @NonNull TextView tvAnswereringTitle, @NonNull TextView tvName,
      @NonNull TextView tvNetworkError, @NonNull TextView tvNetworkErrorHint,
      @NonNull TextView tvQuestion, @NonNull TextView tvRelationship, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTopRight, @NonNull WebView wvAnswered) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivAnswereringHint = ivAnswereringHint;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivNetworkError = ivNetworkError;
    this.llContent = llContent;
    this.rlAnswerering = rlAnswerering;
    this.rlNetworkError = rlNetworkError;
    this.rlQuestionDesc = rlQuestionDesc;
    this.rlTitle = rlTitle;
    this.rlWv = rlWv;
    this.tvAnswerer = tvAnswerer;
    this.tvAnswererTime = tvAnswererTime;
    this.tvAnswereringHint = tvAnswereringHint;
    this.tvAnswereringTitle = tvAnswereringTitle;
    this.tvName = tvName;
    this.tvNetworkError = tvNetworkError;
    this.tvNetworkErrorHint = tvNetworkErrorHint;
    this.tvQuestion = tvQuestion;
    this.tvRelationship = tvRelationship;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopRight = tvTopRight;
    this.wvAnswered = wvAnswered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Each call returns the same root instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for a tree with no parent. With null and false, no parent supplies layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The parent, if given,
    // is used only so the inflater can build fitting layout params for the root. The attach step
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_question_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so the lookups search only this layout's
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityMyQuestionDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still in scope after a break. Each step
    // writes it before its lookup, so after a failure it holds the ID that was not found.
    int id;
    // The block is labeled so that any failed lookup can skip the constructor call with a plain
    // break and land on the throw below. The block ends in a return, so control leaves it without
    // a break only on success.
    missingId: {
      id = R.id.civ_avatar;
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if a view with this ID exists but is not a CircleImageView.
      CircleImageView civAvatar = (CircleImageView) rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_answerering_hint;
      ImageView ivAnswereringHint = (ImageView) rootView.findViewById(id);
      if (ivAnswereringHint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) rootView.findViewById(id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = (RelativeLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_answerering;
      RelativeLayout rlAnswerering = (RelativeLayout) rootView.findViewById(id);
      if (rlAnswerering == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout rlNetworkError = (RelativeLayout) rootView.findViewById(id);
      if (rlNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_question_desc;
      RelativeLayout rlQuestionDesc = (RelativeLayout) rootView.findViewById(id);
      if (rlQuestionDesc == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wv;
      RelativeLayout rlWv = (RelativeLayout) rootView.findViewById(id);
      if (rlWv == null) {
        break missingId;
      }

      id = R.id.tv_answerer;
      TextView tvAnswerer = (TextView) rootView.findViewById(id);
      if (tvAnswerer == null) {
        break missingId;
      }

      id = R.id.tv_answerer_time;
      TextView tvAnswererTime = (TextView) rootView.findViewById(id);
      if (tvAnswererTime == null) {
        break missingId;
      }

      id = R.id.tv_answerering_hint;
      TextView tvAnswereringHint = (TextView) rootView.findViewById(id);
      if (tvAnswereringHint == null) {
        break missingId;
      }

      id = R.id.tv_answerering_title;
      TextView tvAnswereringTitle = (TextView) rootView.findViewById(id);
      if (tvAnswereringTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = (TextView) rootView.findViewById(id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView tvNetworkErrorHint = (TextView) rootView.findViewById(id);
      if (tvNetworkErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = (TextView) rootView.findViewById(id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = (TextView) rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.wv_answered;
      // The lookups run in this fixed order, so when several views are missing only the first in
      // the sequence is reported. For example, with both tv_time and wv_answered absent, the
      // message names tv_time.
      WebView wvAnswered = (WebView) rootView.findViewById(id);
      if (wvAnswered == null) {
        break missingId;
      }

      // The root itself is cast only here, so a root of another type fails with ClassCastException
      // only after all 24 child lookups have passed.
      return new ActivityMyQuestionDetailBinding((RelativeLayout) rootView, civAvatar,
          ivAnswereringHint, ivBack, ivBanner, ivNetworkError, llContent, rlAnswerering,
          rlNetworkError, rlQuestionDesc, rlTitle, rlWv, tvAnswerer, tvAnswererTime,
          tvAnswereringHint, tvAnswereringTitle, tvName, tvNetworkError, tvNetworkErrorHint,
          tvQuestion, tvRelationship, tvTime, tvTitle, tvTopRight, wvAnswered);
    }
    // getResourceName turns the int ID into its resource name for the message, for example
    // "com.bellerio:id/tv_time". If the ID is unknown to the Resources, it throws
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This local and the block label share the name missingId without clashing, because Java keeps
    // labels in their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
