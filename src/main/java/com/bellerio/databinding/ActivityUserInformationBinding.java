/*
 * Binds R.layout.activity_user_information, a RelativeLayout root whose views are exposed as final
 * fields for a title bar, avatar, name and gender controls, birthday and born-time fields, several
 * text rows and save and start views. bind resolves every field by id in one long sequence. It
 * stops at the first absent id and throws a NullPointerException that names it, so a returned
 * binding has every reference set. One entry, user_information_business_card_top, is not stored as
 * a view: it is wrapped by ViewBusinessCardBinding.bind, giving callers a nested binding for that
 * part of the tree. The two inflate methods only build the tree and hand it to bind.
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
import com.bellerio.view.CircleImageView;
import com.bellerio.view.TabSelectorView;

public final class ActivityUserInformationBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a RelativeLayout here, as in the task center binding, while the tab shell binding
   * takes the same activity_title_bar id as a FrameLayout.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * ownerNameEdit and nameEditText are two separate EditText fields under different ids
   * (et_fortune_owner_name and user_information_name_edit_view), so they reference distinct views.
   */
  @NonNull
  public final EditText ownerNameEdit;

  @NonNull
  public final ImageView arrowRightIcon;

  @NonNull
  public final ImageView ownerFemaleIcon;

  @NonNull
  public final ImageView ownerMaleIcon;

  @NonNull
  public final ImageView editPageTopIcon;

  @NonNull
  public final ImageView hintIcon;

  /**
   * The declared class is CircleImageView; the assignment in bind casts, so the view under
   * iv_user_avatar must be that class or a subclass, or bind throws ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout ownerFemaleLayout;

  @NonNull
  public final LinearLayout ownerInformationLayout;

  @NonNull
  public final LinearLayout ownerMaleLayout;

  @NonNull
  public final LinearLayout guideContentLayout;

  @NonNull
  public final LinearLayout informationNameLayout;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  /**
   * Typed as androidx.legacy.widget.Space; a view of another Space class under s_gender or s_name
   * fails the cast in bind.
   */
  @NonNull
  public final Space genderSpace;

  @NonNull
  public final Space nameSpace;

  @NonNull
  public final ImageView titleBackIcon;

  @NonNull
  public final TextView titleDateText;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView ownerNameHintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView birthdayChooseText;

  @NonNull
  public final TextView bornTimeText;

  @NonNull
  public final LinearLayout businessCardBottomLayout;

  /**
   * Holds a binding, not a view: bind passes the view carrying user_information_business_card_top
   * to ViewBusinessCardBinding.bind and stores the result, so that view is reached through the
   * nested binding.
   */
  @NonNull
  public final ViewBusinessCardBinding businessCardTop;

  @NonNull
  public final TextView contactText;

  /**
   * Custom TabSelectorView; the same cast rule applies, so user_information_gender_selector must
   * resolve to that class or a subclass.
   */
  @NonNull
  public final TabSelectorView genderSelector;

  @NonNull
  public final TextView marriageText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView passIdText;

  @NonNull
  public final TextView professionText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView startFortuneText;

  @NonNull
  public final TextView wechatText;

  /**
   * Private, so instances come only from bind, which passes arguments in field order; with so many
   * parameters of the same type, swapping two TextViews in that call would still compile but bind
   * the wrong views.
   */
  private ActivityUserInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBarLayout, @NonNull EditText ownerNameEdit,
      @NonNull ImageView arrowRightIcon, @NonNull ImageView ownerFemaleIcon,
      @NonNull ImageView ownerMaleIcon, @NonNull ImageView editPageTopIcon,
      @NonNull ImageView hintIcon, @NonNull CircleImageView avatarImage,
      @NonNull ImageView avatarBackground, @NonNull LinearLayout birthdayLayout,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout ownerFemaleLayout,
      @NonNull LinearLayout ownerInformationLayout, @NonNull LinearLayout ownerMaleLayout,
      @NonNull LinearLayout guideContentLayout, @NonNull LinearLayout informationNameLayout,
      @NonNull RelativeLayout genderLayout, @NonNull RelativeLayout nameLayout,
      @NonNull Space genderSpace, @NonNull Space nameSpace, @NonNull ImageView titleBackIcon,
      @NonNull TextView titleDateText, @NonNull TextView birthDateText,
      @NonNull TextView ownerNameHintText, @NonNull TextView statusText,
      @NonNull TextView birthdayChooseText, @NonNull TextView bornTimeText,
      @NonNull LinearLayout businessCardBottomLayout,
      @NonNull ViewBusinessCardBinding businessCardTop, @NonNull TextView contactText,
      @NonNull TabSelectorView genderSelector, @NonNull TextView marriageText,
      @NonNull EditText nameEditText, @NonNull TextView nameText, @NonNull TextView passIdText,
      @NonNull TextView professionText, @NonNull TextView saveText,
      @NonNull TextView startFortuneText, @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.ownerNameEdit = ownerNameEdit;
    this.arrowRightIcon = arrowRightIcon;
    this.ownerFemaleIcon = ownerFemaleIcon;
    this.ownerMaleIcon = ownerMaleIcon;
    this.editPageTopIcon = editPageTopIcon;
    this.hintIcon = hintIcon;
    this.avatarImage = avatarImage;
    this.avatarBackground = avatarBackground;
    this.birthdayLayout = birthdayLayout;
    this.contentContainer = contentContainer;
    this.ownerFemaleLayout = ownerFemaleLayout;
    this.ownerInformationLayout = ownerInformationLayout;
    this.ownerMaleLayout = ownerMaleLayout;
    this.guideContentLayout = guideContentLayout;
    this.informationNameLayout = informationNameLayout;
    this.genderLayout = genderLayout;
    this.nameLayout = nameLayout;
    this.genderSpace = genderSpace;
    this.nameSpace = nameSpace;
    this.titleBackIcon = titleBackIcon;
    this.titleDateText = titleDateText;
    this.birthDateText = birthDateText;
    this.ownerNameHintText = ownerNameHintText;
    this.statusText = statusText;
    this.birthdayChooseText = birthdayChooseText;
    this.bornTimeText = bornTimeText;
    this.businessCardBottomLayout = businessCardBottomLayout;
    this.businessCardTop = businessCardTop;
    this.contactText = contactText;
    this.genderSelector = genderSelector;
    this.marriageText = marriageText;
    this.nameEditText = nameEditText;
    this.nameText = nameText;
    this.passIdText = passIdText;
    this.professionText = professionText;
    this.saveText = saveText;
    this.startFortuneText = startFortuneText;
    this.wechatText = wechatText;
  }

  /**
   * Returns the view bind received; after inflate that is the freshly inflated root, attached to a
   * parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree: there is no parent for layout parameters and nothing is added.
   */
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only supplies layout parameters; attaching happens by hand
   * afterwards and needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent the error
    // names the one whose id sorts first; for example, with both tv_status and iv_hint missing,
    // the break happens at iv_hint and tv_status is never looked up.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.et_fortune_owner_name;
      EditText ownerNameEdit = rootView.findViewById(id);
      if (ownerNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView arrowRightIcon = rootView.findViewById(id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_fortune_owner_female;
      ImageView ownerFemaleIcon = rootView.findViewById(id);
      if (ownerFemaleIcon == null) {
        break missingId;
      }

      id = R.id.iv_fortune_owner_male;
      ImageView ownerMaleIcon = rootView.findViewById(id);
      if (ownerMaleIcon == null) {
        break missingId;
      }

      id = R.id.iv_fortune_user_info_edit_page_top;
      ImageView editPageTopIcon = rootView.findViewById(id);
      if (editPageTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView hintIcon = rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_bg;
      ImageView avatarBackground = rootView.findViewById(id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll_fortune_owner_female;
      LinearLayout ownerFemaleLayout = rootView.findViewById(id);
      if (ownerFemaleLayout == null) {
        break missingId;
      }

      id = R.id.ll_fortune_owner_information;
      LinearLayout ownerInformationLayout = rootView.findViewById(id);
      if (ownerInformationLayout == null) {
        break missingId;
      }

      id = R.id.ll_fortune_owner_male;
      LinearLayout ownerMaleLayout = rootView.findViewById(id);
      if (ownerMaleLayout == null) {
        break missingId;
      }

      id = R.id.ll_guid_content;
      LinearLayout guideContentLayout = rootView.findViewById(id);
      if (guideContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_information_name;
      LinearLayout informationNameLayout = rootView.findViewById(id);
      if (informationNameLayout == null) {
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
      Space genderSpace = rootView.findViewById(id);
      if (genderSpace == null) {
        break missingId;
      }

      id = R.id.s_name;
      Space nameSpace = rootView.findViewById(id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBackIcon = rootView.findViewById(id);
      if (titleBackIcon == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateText = rootView.findViewById(id);
      if (titleDateText == null) {
        break missingId;
      }

      id = R.id.tv_fortune_owner_birth_date;
      TextView birthDateText = rootView.findViewById(id);
      if (birthDateText == null) {
        break missingId;
      }

      id = R.id.tv_fortune_owner_name_hint;
      TextView ownerNameHintText = rootView.findViewById(id);
      if (ownerNameHintText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.user_information_birthday_choose;
      TextView birthdayChooseText = rootView.findViewById(id);
      if (birthdayChooseText == null) {
        break missingId;
      }

      id = R.id.user_information_born_time;
      TextView bornTimeText = rootView.findViewById(id);
      if (bornTimeText == null) {
        break missingId;
      }

      id = R.id.user_information_business_card_bottom;
      LinearLayout businessCardBottomLayout = rootView.findViewById(id);
      if (businessCardBottomLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed on rather than stored; any view class is
      // accepted under this id, and only its absence stops the search.
      id = R.id.user_information_business_card_top;
      View businessCardTop = rootView.findViewById(id);
      if (businessCardTop == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so whatever it throws surfaces ahead
      // of a missing contact, selector or later view.
      ViewBusinessCardBinding binding_businessCardTop = ViewBusinessCardBinding.bind(businessCardTop);

      id = R.id.user_information_contact_view;
      TextView contactText = rootView.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.user_information_gender_selector;
      TabSelectorView genderSelector = rootView.findViewById(id);
      if (genderSelector == null) {
        break missingId;
      }

      id = R.id.user_information_marriage;
      TextView marriageText = rootView.findViewById(id);
      if (marriageText == null) {
        break missingId;
      }

      id = R.id.user_information_name_edit_view;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.user_information_name_text_view;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_information_passid;
      TextView passIdText = rootView.findViewById(id);
      if (passIdText == null) {
        break missingId;
      }

      id = R.id.user_information_pfofession;
      TextView professionText = rootView.findViewById(id);
      if (professionText == null) {
        break missingId;
      }

      id = R.id.user_information_save_view;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.user_information_start_fortune_view;
      TextView startFortuneText = rootView.findViewById(id);
      if (startFortuneText == null) {
        break missingId;
      }

      id = R.id.user_information_wechat;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Passes binding_businessCardTop, not the raw card view, in the businessCardTop slot; the
      // RelativeLayout cast of the root can still throw ClassCastException after every lookup
      // succeeded.
      return new ActivityUserInformationBinding((RelativeLayout) rootView, titleBarLayout,
          ownerNameEdit, arrowRightIcon, ownerFemaleIcon, ownerMaleIcon, editPageTopIcon, hintIcon,
          avatarImage, avatarBackground, birthdayLayout, contentContainer, ownerFemaleLayout,
          ownerInformationLayout, ownerMaleLayout, guideContentLayout, informationNameLayout,
          genderLayout, nameLayout, genderSpace, nameSpace, titleBackIcon, titleDateText,
          birthDateText, ownerNameHintText, statusText, birthdayChooseText, bornTimeText,
          businessCardBottomLayout, binding_businessCardTop, contactText, genderSelector,
          marriageText, nameEditText, nameText, passIdText, professionText, saveText,
          startFortuneText, wechatText);
    }
    // Reached only through a break, when id holds the lookup that failed; with only
    // user_information_wechat absent, every earlier lookup and the card binding complete first,
    // and the message ends in id/user_information_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
