/*
 * Binds the activity_calendar_wish_god_detail layout to thirteen typed fields. They cover the
 * title bar with its back image and title, the god image with its light and curtain images,
 * several texts, and two TextViews named as buttons. inflate creates the view tree and passes the
 * root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only a fully found set of views becomes a binding, so no
 * field is ever null.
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

public final class ActivityCalendarWishGodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  /**
   * Filled from R.id.activity_title_bar_back, not the title_back id that the other bindings here
   * look up for their back image.
   */
  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final ImageView lightImage;

  /**
   * Declared as a TextView, so the element under wish_pray_god_detail_button must be a TextView or
   * a subclass such as Button. Any other class fails the cast in bind.
   */
  @NonNull
  public final TextView prayButton;

  @NonNull
  public final ImageView curtainImage;

  @NonNull
  public final ImageView curtainBottomImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView godImage;

  @NonNull
  public final TextView invitedText;

  @NonNull
  public final TextView peopleText;

  /**
   * Filled from wish_pray_god_detail_send_god_away. The same TextView cast rule applies as for
   * prayButton.
   */
  @NonNull
  public final TextView sendAwayButton;

  @NonNull
  public final TextView signifyText;

  /**
   * Called only by bind, once every view has been found. It stores the references without checks.
   */
  private ActivityCalendarWishGodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull ImageView titleBarBack,
      @NonNull TextView titleBarTitle, @NonNull ImageView lightImage,
      @NonNull TextView prayButton, @NonNull ImageView curtainImage,
      @NonNull ImageView curtainBottomImage, @NonNull TextView descText,
      @NonNull ImageView godImage, @NonNull TextView invitedText, @NonNull TextView peopleText,
      @NonNull TextView sendAwayButton, @NonNull TextView signifyText) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.lightImage = lightImage;
    this.prayButton = prayButton;
    this.curtainImage = curtainImage;
    this.curtainBottomImage = curtainBottomImage;
    this.descText = descText;
    this.godImage = godImage;
    this.invitedText = invitedText;
    this.peopleText = peopleText;
    this.sendAwayButton = sendAwayButton;
    this.signifyText = signifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarWishGodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarWishGodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params. Attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar_wish_god_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarWishGodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.activity_title_bar_back;
      ImageView titleBarBack = (ImageView) rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.activity_title_bar_title;
      TextView titleBarTitle = (TextView) rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.iv_wish_god_detail_light;
      ImageView lightImage = (ImageView) rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_button;
      TextView prayButton = (TextView) rootView.findViewById(id);
      if (prayButton == null) {
        break missingId;
      }

      // If wish_pray_god_detail_curtain and wish_pray_god_detail_desc are both absent, the break
      // comes at this step and only the curtain id is named.
      id = R.id.wish_pray_god_detail_curtain;
      ImageView curtainImage = (ImageView) rootView.findViewById(id);
      if (curtainImage == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_curtain_bottom;
      ImageView curtainBottomImage = (ImageView) rootView.findViewById(id);
      if (curtainBottomImage == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_desc;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_god_image;
      ImageView godImage = (ImageView) rootView.findViewById(id);
      if (godImage == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_invited;
      TextView invitedText = (TextView) rootView.findViewById(id);
      if (invitedText == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_people;
      TextView peopleText = (TextView) rootView.findViewById(id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_send_god_away;
      TextView sendAwayButton = (TextView) rootView.findViewById(id);
      if (sendAwayButton == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_detail_signify;
      TextView signifyText = (TextView) rootView.findViewById(id);
      if (signifyText == null) {
        break missingId;
      }

      // The root's LinearLayout cast runs only here, after all thirteen lookups. A wrong root type
      // therefore surfaces as ClassCastException, not as a missing view.
      return new ActivityCalendarWishGodDetailBinding((LinearLayout) rootView, activityTitleBar,
          titleBarBack, titleBarTitle, lightImage, prayButton, curtainImage, curtainBottomImage,
          descText, godImage, invitedText, peopleText, sendAwayButton, signifyText);
    }
    // getResourceName turns the stored id into package:id/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
