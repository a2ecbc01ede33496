/*
 * Binds view_business_card, a RelativeLayout root, to ten required descendants: two LinearLayouts
 * and eight TextViews. bind is the only place an instance is created. Both inflate overloads end
 * in it, and the private constructor only copies the references. Lookups stop at the first missing
 * id, which is reported by resource name in a NullPointerException. userInformationCard and
 * userInformationCardEmpty are separate required ids, so the layout must contain both for bind to
 * succeed.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewBusinessCardBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout. Every public field below is a
   * view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userInformationBuddha;

  @NonNull
  public final LinearLayout userInformationCard;

  @NonNull
  public final LinearLayout userInformationCardEmpty;

  @NonNull
  public final TextView userInformationCardLunarDate;

  @NonNull
  public final TextView userInformationCardLunarTime;

  @NonNull
  public final TextView userInformationCardName;

  @NonNull
  public final TextView userInformationFortune;

  @NonNull
  public final TextView userInformationWuxing;

  @NonNull
  public final TextView userInformationXingxiu;

  @NonNull
  public final TextView userInformationZodiac;

  private ViewBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userInformationBuddha, @NonNull LinearLayout userInformationCard,
      @NonNull LinearLayout userInformationCardEmpty,
      @NonNull TextView userInformationCardLunarDate,
      @NonNull TextView userInformationCardLunarTime, @NonNull TextView userInformationCardName,
      @NonNull TextView userInformationFortune, @NonNull TextView userInformationWuxing,
      @NonNull TextView userInformationXingxiu, @NonNull TextView userInformationZodiac) {
    this.rootView = rootView;
    this.userInformationBuddha = userInformationBuddha;
    this.userInformationCard = userInformationCard;
    this.userInformationCardEmpty = userInformationCardEmpty;
    this.userInformationCardLunarDate = userInformationCardLunarDate;
    this.userInformationCardLunarTime = userInformationCardLunarTime;
    this.userInformationCardName = userInformationCardName;
    this.userInformationFortune = userInformationFortune;
    this.userInformationWuxing = userInformationWuxing;
    this.userInformationXingxiu = userInformationXingxiu;
    this.userInformationZodiac = userInformationZodiac;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use RelativeLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root without attaching it, so bind
    // receives the card's own root and never the parent.
    View root = inflater.inflate(R.layout.view_business_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessCardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set. For
    // example, if user_information_card_empty is absent, the buddha and card lookups succeed, id
    // is left at user_information_card_empty, and the seven later ids are never searched.
    missingId: {
      id = R.id.user_information_buddha;
      TextView userInformationBuddha = (TextView) rootView.findViewById(id);
      if (userInformationBuddha == null) {
        break missingId;
      }

      id = R.id.user_information_card;
      LinearLayout userInformationCard = (LinearLayout) rootView.findViewById(id);
      if (userInformationCard == null) {
        break missingId;
      }

      id = R.id.user_information_card_empty;
      LinearLayout userInformationCardEmpty = (LinearLayout) rootView.findViewById(id);
      if (userInformationCardEmpty == null) {
        break missingId;
      }

      id = R.id.user_information_card_lunar_date;
      TextView userInformationCardLunarDate = (TextView) rootView.findViewById(id);
      if (userInformationCardLunarDate == null) {
        break missingId;
      }

      id = R.id.user_information_card_lunar_time;
      TextView userInformationCardLunarTime = (TextView) rootView.findViewById(id);
      if (userInformationCardLunarTime == null) {
        break missingId;
      }

      id = R.id.user_information_card_name;
      TextView userInformationCardName = (TextView) rootView.findViewById(id);
      if (userInformationCardName == null) {
        break missingId;
      }

      id = R.id.user_information_fortune;
      TextView userInformationFortune = (TextView) rootView.findViewById(id);
      if (userInformationFortune == null) {
        break missingId;
      }

      id = R.id.user_information_wuxing;
      TextView userInformationWuxing = (TextView) rootView.findViewById(id);
      if (userInformationWuxing == null) {
        break missingId;
      }

      id = R.id.user_information_xingxiu;
      TextView userInformationXingxiu = (TextView) rootView.findViewById(id);
      if (userInformationXingxiu == null) {
        break missingId;
      }

      id = R.id.user_information_zodiac;
      TextView userInformationZodiac = (TextView) rootView.findViewById(id);
      if (userInformationZodiac == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another class throws
      // ClassCastException even though every child was found.
      return new ViewBusinessCardBinding((RelativeLayout) rootView, userInformationBuddha,
          userInformationCard, userInformationCardEmpty, userInformationCardLunarDate,
          userInformationCardLunarTime, userInformationCardName, userInformationFortune,
          userInformationWuxing, userInformationXingxiu, userInformationZodiac);
    }
    // getResourceName resolves id to its full name for the message. An id unknown to the resources
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
