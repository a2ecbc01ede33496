/*
 * Binds the views of the activity_about_us layout to typed fields, so callers need no per-view
 * lookups. Both inflate methods build the view tree from that layout and hand its root to bind.
 * bind looks up each of the eighteen required child views by id, in a fixed order. It stops at the
 * first absent one with a NullPointerException naming that id. A binding is constructed only when
 * every view was found, so all its public fields are non-null and fixed for its life.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to LinearLayout, so the layout's top
   * element must be one, or building the binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutAgreeLayout;

  @NonNull
  public final TextView aboutAlreadyNewVersionTag;

  /**
   * Filled from R.id.about_arrow_1, where the digit is separated by an underscore, unlike the
   * field name.
   */
  @NonNull
  public final ImageView aboutArrow1;

  @NonNull
  public final RelativeLayout aboutCloseAccountLayout;

  @NonNull
  public final RelativeLayout aboutContactWechatNumberLayout;

  @NonNull
  public final RelativeLayout aboutDisclaimerLayout;

  @NonNull
  public final RelativeLayout aboutNewVersionLayout;

  @NonNull
  public final ImageView aboutNewVersionTag;

  @NonNull
  public final RelativeLayout aboutPrivacyLayout;

  @NonNull
  public final ImageView aboutUsLogo;

  @NonNull
  public final TextView aboutVersionInfo;

  @NonNull
  public final TextView aboutWechatContactNumber;

  @NonNull
  public final TextView aboutWechatOfficialAccount;

  @NonNull
  public final RelativeLayout aboutWechatOfficialAccountLayout;

  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateTextView;

  /**
   * Filled from R.id.tv_slogan, an id that does not follow the field name, so search for that id
   * when tracing this view in the layout.
   */
  @NonNull
  public final TextView sloganText;

  /**
   * Reached only from bind, after every lookup has returned a view. It stores the references as
   * given and checks nothing itself.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutAgreeLayout, @NonNull TextView aboutAlreadyNewVersionTag,
      @NonNull ImageView aboutArrow1, @NonNull RelativeLayout aboutCloseAccountLayout,
      @NonNull RelativeLayout aboutContactWechatNumberLayout,
      @NonNull RelativeLayout aboutDisclaimerLayout, @NonNull RelativeLayout aboutNewVersionLayout,
      @NonNull ImageView aboutNewVersionTag, @NonNull RelativeLayout aboutPrivacyLayout,
      @NonNull ImageView aboutUsLogo, @NonNull TextView aboutVersionInfo,
      @NonNull TextView aboutWechatContactNumber, @NonNull TextView aboutWechatOfficialAccount,
      @NonNull RelativeLayout aboutWechatOfficialAccountLayout,
      @NonNull RelativeLayout activityTitleBar, @NonNull ImageView titleBack,
      @NonNull TextView titleDateTextView, @NonNull TextView sloganText) {
    this.rootView = rootView;
    this.aboutAgreeLayout = aboutAgreeLayout;
    this.aboutAlreadyNewVersionTag = aboutAlreadyNewVersionTag;
    this.aboutArrow1 = aboutArrow1;
    this.aboutCloseAccountLayout = aboutCloseAccountLayout;
    this.aboutContactWechatNumberLayout = aboutContactWechatNumberLayout;
    this.aboutDisclaimerLayout = aboutDisclaimerLayout;
    this.aboutNewVersionLayout = aboutNewVersionLayout;
    this.aboutNewVersionTag = aboutNewVersionTag;
    this.aboutPrivacyLayout = aboutPrivacyLayout;
    this.aboutUsLogo = aboutUsLogo;
    this.aboutVersionInfo = aboutVersionInfo;
    this.aboutWechatContactNumber = aboutWechatContactNumber;
    this.aboutWechatOfficialAccount = aboutWechatOfficialAccount;
    this.aboutWechatOfficialAccountLayout = aboutWechatOfficialAccountLayout;
    this.activityTitleBar = activityTitleBar;
    this.titleBack = titleBack;
    this.titleDateTextView = titleDateTextView;
    this.sloganText = sloganText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, which is the top of the tree that every field was
    // found in.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it. The add happens below, and only when asked. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a null result breaks out, id holds exactly the
    // missing view's id. findViewById also matches rootView itself. A found view of the wrong
    // class fails its cast with ClassCastException instead of taking this path.
    missingId: {
      id = R.id.about_agree_layout;
      RelativeLayout aboutAgreeLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutAgreeLayout == null) {
        break missingId;
      }

      id = R.id.about_already_new_version_tag;
      TextView aboutAlreadyNewVersionTag = (TextView) rootView.findViewById(id);
      if (aboutAlreadyNewVersionTag == null) {
        break missingId;
      }

      id = R.id.about_arrow_1;
      ImageView aboutArrow1 = (ImageView) rootView.findViewById(id);
      if (aboutArrow1 == null) {
        break missingId;
      }

      id = R.id.about_close_account_layout;
      RelativeLayout aboutCloseAccountLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutCloseAccountLayout == null) {
        break missingId;
      }

      id = R.id.about_contact_wechat_number_layout;
      RelativeLayout aboutContactWechatNumberLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutContactWechatNumberLayout == null) {
        break missingId;
      }

      id = R.id.about_disclaimer_layout;
      RelativeLayout aboutDisclaimerLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutDisclaimerLayout == null) {
        break missingId;
      }

      id = R.id.about_new_version_layout;
      RelativeLayout aboutNewVersionLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutNewVersionLayout == null) {
        break missingId;
      }

      id = R.id.about_new_version_tag;
      ImageView aboutNewVersionTag = (ImageView) rootView.findViewById(id);
      if (aboutNewVersionTag == null) {
        break missingId;
      }

      id = R.id.about_privacy_layout;
      RelativeLayout aboutPrivacyLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutPrivacyLayout == null) {
        break missingId;
      }

      // The checks run strictly in this order. If both about_us_logo and about_version_info are
      // absent, the break happens here and only about_us_logo is reported.
      id = R.id.about_us_logo;
      ImageView aboutUsLogo = (ImageView) rootView.findViewById(id);
      if (aboutUsLogo == null) {
        break missingId;
      }

      id = R.id.about_version_info;
      TextView aboutVersionInfo = (TextView) rootView.findViewById(id);
      if (aboutVersionInfo == null) {
        break missingId;
      }

      id = R.id.about_wechat_contact_number;
      TextView aboutWechatContactNumber = (TextView) rootView.findViewById(id);
      if (aboutWechatContactNumber == null) {
        break missingId;
      }

      id = R.id.about_wechat_official_account;
      TextView aboutWechatOfficialAccount = (TextView) rootView.findViewById(id);
      if (aboutWechatOfficialAccount == null) {
        break missingId;
      }

      id = R.id.about_wechat_official_account_layout;
      RelativeLayout aboutWechatOfficialAccountLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutWechatOfficialAccountLayout == null) {
        break missingId;
      }

      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateTextView = (TextView) rootView.findViewById(id);
      if (titleDateTextView == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView sloganText = (TextView) rootView.findViewById(id);
      if (sloganText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root's LinearLayout cast
      // happens here, after the searches.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutAgreeLayout,
          aboutAlreadyNewVersionTag, aboutArrow1, aboutCloseAccountLayout,
          aboutContactWechatNumberLayout, aboutDisclaimerLayout, aboutNewVersionLayout,
          aboutNewVersionTag, aboutPrivacyLayout, aboutUsLogo, aboutVersionInfo,
          aboutWechatContactNumber, aboutWechatOfficialAccount, aboutWechatOfficialAccountLayout,
          activityTitleBar, titleBack, titleDateTextView, sloganText);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, and puts it in
    // the message. For example, the name ends in id/about_agree_layout when the very first lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
