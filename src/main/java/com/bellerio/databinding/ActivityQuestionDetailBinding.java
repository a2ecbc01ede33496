/*
 * Collects typed references to the views of the R.layout.activity_question_detail layout, so
 * callers can use fields instead of looking views up repeatedly. The one-argument inflate calls
 * the three-argument inflate, which inflates the layout and passes its root to bind; bind can also
 * be called on a root inflated elsewhere. bind looks up every required id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it. When every lookup
 * succeeds, bind passes all the views to the private constructor. After that the binding only
 * holds final references, so later calls need no particular order.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

/**
 * Every reference is final and assigned once in the private constructor, so an instance can only
 * come from bind or from the inflate methods that lead to it.
 */
public final class ActivityQuestionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * RelativeLayout, not a child looked up by id.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public view field is non-null, because bind stops before reaching the constructor
   * whenever any lookup returns null, so callers can use these fields without checks.
   */
  @NonNull
  public final ConstraintLayout clSubmit;

  @NonNull
  public final FrameLayout flMainColorBg;

  @NonNull
  public final ImageView ivAnswererIntroduction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final ImageView ivSubmitSuccess;

  @NonNull
  public final ImageView ivSwitchNewQuestionerInfo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlAlreadyLogin;

  @NonNull
  public final RelativeLayout rlAnswererIntroduction;

  @NonNull
  public final RelativeLayout rlNetworkError;

  @NonNull
  public final RelativeLayout rlNotHaveUserInfo;

  @NonNull
  public final RelativeLayout rlNotLogin;

  @NonNull
  public final RelativeLayout rlQuestionDesc;

  @NonNull
  public final RelativeLayout rlSubmitSuccess;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddUserInfo;

  @NonNull
  public final TextView tvAddUserInfoHint;

  @NonNull
  public final TextView tvAnswererIntroductionTitle;

  @NonNull
  public final TextView tvBackToQuestionListPage;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvConfirmInfoTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNetworkErrorHint;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionersAndGoodCommentRate;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvSubmitQuestion;

  @NonNull
  public final TextView tvSubmitSuccess;

  @NonNull
  public final TextView tvSubmitSuccessHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToMyQuestionsPage;

  @NonNull
  public final TextView tvTopRight;

  /**
   * Declared as a plain View, so bind takes the result of findViewById without a cast and accepts
   * any widget type under that id.
   */
  @NonNull
  public final View vDivider;

  /**
   * Does no checking of its own and relies on bind having verified every argument. Its parameter
   * order must match the argument order in bind's constructor call exactly, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private ActivityQuestionDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout clSubmit, @NonNull FrameLayout flMainColorBg,
      @NonNull ImageView ivAnswererIntroduction,
      @NonNull ImageView ivBack, @NonNull ImageView ivNetworkError,
      @NonNull ImageView ivSubmitSuccess, @NonNull ImageView ivSwitchNewQuestionerInfo,
      @NonNull ImageView ivTop, @NonNull NestedScrollView nsvContent,
      @NonNull RelativeLayout rlAlreadyLogin, @NonNull RelativeLayout rlAnswererIntroduction,
      @NonNull RelativeLayout rlNetworkError, @NonNull RelativeLayout rlNotHaveUserInfo,
      @NonNull RelativeLayout rlNotLogin, @NonNull RelativeLayout rlQuestionDesc,
      @NonNull RelativeLayout rlSubmitSuccess, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAddUserInfo, @NonNull TextView tvAddUserInfoHint,
      @NonNull TextView tvAnswererIntroductionTitle, @NonNull TextView tvBackToQuestionListPage,
      @NonNull TextView tvBirthday, @NonNull TextView tvCoin,
      @NonNull TextView tvConfirmInfoTitle, @NonNull TextView tvDesc, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginHint, @NonNull TextView tvName, @NonNull TextView tvNetworkError,
      @NonNull TextView tvNetworkErrorHint, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestionersAndGoodCommentRate, @NonNull TextView tvRelationship,
      @NonNull TextView tvSubmitQuestion, @NonNull TextView tvSubmitSuccess,
      @NonNull TextView tvSubmitSuccessHint, @NonNull TextView tvTitle,
      @NonNull TextView tvToMyQuestionsPage, @NonNull TextView tvTopRight, @NonNull View vDivider) {
    this.rootLayout = rootLayout;
    this.clSubmit = clSubmit;
    this.flMainColorBg = flMainColorBg;
    this.ivAnswererIntroduction = ivAnswererIntroduction;
    this.ivBack = ivBack;
    this.ivNetworkError = ivNetworkError;
    this.ivSubmitSuccess = ivSubmitSuccess;
    this.ivSwitchNewQuestionerInfo = ivSwitchNewQuestionerInfo;
    this.ivTop = ivTop;
    this.nsvContent = nsvContent;
    this.rlAlreadyLogin = rlAlreadyLogin;
    this.rlAnswererIntroduction = rlAnswererIntroduction;
    this.rlNetworkError = rlNetworkError;
    this.rlNotHaveUserInfo = rlNotHaveUserInfo;
    this.rlNotLogin = rlNotLogin;
    this.rlQuestionDesc = rlQuestionDesc;
    this.rlSubmitSuccess = rlSubmitSuccess;
    this.rlTitle = rlTitle;
    this.tvAddUserInfo = tvAddUserInfo;
    this.tvAddUserInfoHint = tvAddUserInfoHint;
    this.tvAnswererIntroductionTitle = tvAnswererIntroductionTitle;
    this.tvBackToQuestionListPage = tvBackToQuestionListPage;
    this.tvBirthday = tvBirthday;
    this.tvCoin = tvCoin;
    this.tvConfirmInfoTitle = tvConfirmInfoTitle;
    this.tvDesc = tvDesc;
    this.tvLogin = tvLogin;
    this.tvLoginHint = tvLoginHint;
    this.tvName = tvName;
    this.tvNetworkError = tvNetworkError;
    this.tvNetworkErrorHint = tvNetworkErrorHint;
    this.tvQuestion = tvQuestion;
    this.tvQuestionersAndGoodCommentRate = tvQuestionersAndGoodCommentRate;
    this.tvRelationship = tvRelationship;
    this.tvSubmitQuestion = tvSubmitQuestion;
    this.tvSubmitSuccess = tvSubmitSuccess;
    this.tvSubmitSuccessHint = tvSubmitSuccessHint;
    this.tvTitle = tvTitle;
    this.tvToMyQuestionsPage = tvToMyQuestionsPage;
    this.tvTopRight = tvTopRight;
    this.vDivider = vDivider;
  }

  /**
   * Returns, on every call, the same object that bind was given, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Used when there is no container: with a null parent the inflater has no parent to build layout
   * params for the root from, and the root is left unattached.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent still supplies
    // layout params for the new root, and the inflater returns that root rather than the parent,
    // so bind searches the right hierarchy.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    // Attaching here, after inflation, has the same effect as attachToRoot true while root keeps
    // pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces from bind as an exception; if attaching was requested, the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere. rootView must itself be a RelativeLayout and must contain
   * every required id; otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each findViewById,
    // after a break it names exactly the first view that was absent.
    int id;
    // Labeled block used as an early exit: a null lookup breaks out to the error code after the
    // block, and full success returns from inside it. Control therefore falls past the block only
    // when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so if several ids are absent the exception reports the
      // earliest: with both cl_submit and tv_title missing, only cl_submit is named. A view found
      // under an id but of another type fails at its cast with ClassCastException, not at the null
      // check.
      id = R.id.cl_submit;
      ConstraintLayout clSubmit = (ConstraintLayout) rootView.findViewById(id);
      if (clSubmit == null) {
        break missingId;
      }

      id = R.id.fl_main_color_bg;
      FrameLayout flMainColorBg = (FrameLayout) rootView.findViewById(id);
      if (flMainColorBg == null) {
        break missingId;
      }

      id = R.id.iv_answerer_introduction;
      ImageView ivAnswererIntroduction = (ImageView) rootView.findViewById(id);
      if (ivAnswererIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) rootView.findViewById(id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_submit_success;
      ImageView ivSubmitSuccess = (ImageView) rootView.findViewById(id);
      if (ivSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.iv_switch_new_questioner_info;
      ImageView ivSwitchNewQuestionerInfo = (ImageView) rootView.findViewById(id);
      if (ivSwitchNewQuestionerInfo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = (NestedScrollView) rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rl_already_login;
      RelativeLayout rlAlreadyLogin = (RelativeLayout) rootView.findViewById(id);
      if (rlAlreadyLogin == null) {
        break missingId;
      }

      id = R.id.rl_answerer_introduction;
      RelativeLayout rlAnswererIntroduction = (RelativeLayout) rootView.findViewById(id);
      if (rlAnswererIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout rlNetworkError = (RelativeLayout) rootView.findViewById(id);
      if (rlNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_not_have_user_info;
      RelativeLayout rlNotHaveUserInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlNotHaveUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_not_login;
      RelativeLayout rlNotLogin = (RelativeLayout) rootView.findViewById(id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.rl_question_desc;
      RelativeLayout rlQuestionDesc = (RelativeLayout) rootView.findViewById(id);
      if (rlQuestionDesc == null) {
        break missingId;
      }

      id = R.id.rl_submit_success;
      RelativeLayout rlSubmitSuccess = (RelativeLayout) rootView.findViewById(id);
      if (rlSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_user_info;
      TextView tvAddUserInfo = (TextView) rootView.findViewById(id);
      if (tvAddUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_add_user_info_hint;
      TextView tvAddUserInfoHint = (TextView) rootView.findViewById(id);
      if (tvAddUserInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_answerer_introduction_title;
      TextView tvAnswererIntroductionTitle = (TextView) rootView.findViewById(id);
      if (tvAnswererIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_back_to_question_list_page;
      TextView tvBackToQuestionListPage = (TextView) rootView.findViewById(id);
      if (tvBackToQuestionListPage == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = (TextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_confirm_info_title;
      TextView tvConfirmInfoTitle = (TextView) rootView.findViewById(id);
      if (tvConfirmInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = (TextView) rootView.findViewById(id);
      if (tvLoginHint == null) {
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

      id = R.id.tv_questioners_and_good_comment_rate;
      TextView tvQuestionersAndGoodCommentRate = (TextView) rootView.findViewById(id);
      if (tvQuestionersAndGoodCommentRate == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = (TextView) rootView.findViewById(id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_submit_question;
      TextView tvSubmitQuestion = (TextView) rootView.findViewById(id);
      if (tvSubmitQuestion == null) {
        break missingId;
      }

      id = R.id.tv_submit_success;
      TextView tvSubmitSuccess = (TextView) rootView.findViewById(id);
      if (tvSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.tv_submit_success_hint;
      TextView tvSubmitSuccessHint = (TextView) rootView.findViewById(id);
      if (tvSubmitSuccessHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_my_questions_page;
      TextView tvToMyQuestionsPage = (TextView) rootView.findViewById(id);
      if (tvToMyQuestionsPage == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = (TextView) rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a root that holds every
      // id but is not a RelativeLayout fails here with ClassCastException.
      return new ActivityQuestionDetailBinding((RelativeLayout) rootView, clSubmit, flMainColorBg,
          ivAnswererIntroduction, ivBack, ivNetworkError, ivSubmitSuccess,
          ivSwitchNewQuestionerInfo, ivTop, nsvContent, rlAlreadyLogin, rlAnswererIntroduction,
          rlNetworkError, rlNotHaveUserInfo, rlNotLogin, rlQuestionDesc, rlSubmitSuccess, rlTitle,
          tvAddUserInfo, tvAddUserInfoHint, tvAnswererIntroductionTitle, tvBackToQuestionListPage,
          tvBirthday, tvCoin, tvConfirmInfoTitle, tvDesc, tvLogin, tvLoginHint, tvName,
          tvNetworkError, tvNetworkErrorHint, tvQuestion, tvQuestionersAndGoodCommentRate,
          tvRelationship, tvSubmitQuestion, tvSubmitSuccess, tvSubmitSuccessHint, tvTitle,
          tvToMyQuestionsPage, tvTopRight, vDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources. This local
    // shares the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view case produces this same exception type, and its message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
