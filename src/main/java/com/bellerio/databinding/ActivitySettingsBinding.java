/*
 * Binds the twenty-five views of the activity_settings layout that bind requires to typed, final
 * fields. These include the custom SwitchButton and TabSelectorView widgets and two Space views.
 * inflate produces the tree and forwards its root to bind, and bind can also be applied to a tree
 * that is already inflated. Every lookup runs in a fixed order inside one labeled block. The first
 * null breaks out and is reported by resource name in a NullPointerException, while the private
 * constructor runs only after all lookups succeed. Fields are assigned once and never refreshed,
 * so the binding stays tied to the tree it was made from.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.SwitchButton;
import com.bellerio.view.TabSelectorView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind requires it to be a LinearLayout and casts the passed view
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout notiPermGuideLayout;

  @NonNull
  public final RelativeLayout appWidgetLayout;

  @NonNull
  public final RelativeLayout customCalendarLayout;

  /**
   * A Space found under s_app_widget. The cast in bind requires that exact widget type, or a
   * subclass of it, at this ID.
   */
  @NonNull
  public final Space appWidgetSpace;

  @NonNull
  public final Space customCalendarDividerSpace;

  /**
   * Typed as the app's SwitchButton, so bind's cast fails with ClassCastException, not with the
   * missing-view exception, if the view under sb_sign_reminder is some other class.
   */
  @NonNull
  public final SwitchButton signReminderSwitch;

  @NonNull
  public final RelativeLayout aboutUsLayout;

  @NonNull
  public final RelativeLayout businessCardLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final TextView festivalDetailText;

  @NonNull
  public final SwitchButton festivalSwitch;

  @NonNull
  public final TextView fortuneDetailText;

  @NonNull
  public final SwitchButton fortuneSwitch;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final SwitchButton recommendSwitch;

  @NonNull
  public final TextView weekStartDetailText;

  @NonNull
  public final RelativeLayout weekStartLayout;

  /**
   * Must be a TabSelectorView at settings_week_start_tab_selector for the cast in bind to succeed.
   */
  @NonNull
  public final TabSelectorView weekStartTabSelector;

  @NonNull
  public final ImageView titleBackImage;

  @NonNull
  public final TextView openNotiPermActionText;

  @NonNull
  public final TextView recommendSwitchDescText;

  @NonNull
  public final TextView signReminderStatusText;

  /**
   * Held as a plain View, so bind accepts any view type under v_divider_custom_calendar.
   */
  @NonNull
  public final View customCalendarDividerView;

  /**
   * Assigns the arguments in order to the same-named fields. Many parameters share a type, so the
   * argument order in bind must match this list exactly, or views end up in the wrong fields
   * without any compile error.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout notiPermGuideLayout,
      @NonNull RelativeLayout appWidgetLayout, @NonNull RelativeLayout customCalendarLayout,
      @NonNull Space appWidgetSpace, @NonNull Space customCalendarDividerSpace,
      @NonNull SwitchButton signReminderSwitch, @NonNull RelativeLayout aboutUsLayout,
      @NonNull RelativeLayout businessCardLayout, @NonNull RelativeLayout feedbackLayout,
      @NonNull TextView festivalDetailText, @NonNull SwitchButton festivalSwitch,
      @NonNull TextView fortuneDetailText, @NonNull SwitchButton fortuneSwitch,
      @NonNull TextView logoutText, @NonNull LinearLayout logoutLayout,
      @NonNull SwitchButton recommendSwitch, @NonNull TextView weekStartDetailText,
      @NonNull RelativeLayout weekStartLayout, @NonNull TabSelectorView weekStartTabSelector,
      @NonNull ImageView titleBackImage, @NonNull TextView openNotiPermActionText,
      @NonNull TextView recommendSwitchDescText, @NonNull TextView signReminderStatusText,
      @NonNull View customCalendarDividerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.notiPermGuideLayout = notiPermGuideLayout;
    this.appWidgetLayout = appWidgetLayout;
    this.customCalendarLayout = customCalendarLayout;
    this.appWidgetSpace = appWidgetSpace;
    this.customCalendarDividerSpace = customCalendarDividerSpace;
    this.signReminderSwitch = signReminderSwitch;
    this.aboutUsLayout = aboutUsLayout;
    this.businessCardLayout = businessCardLayout;
    this.feedbackLayout = feedbackLayout;
    this.festivalDetailText = festivalDetailText;
    this.festivalSwitch = festivalSwitch;
    this.fortuneDetailText = fortuneDetailText;
    this.fortuneSwitch = fortuneSwitch;
    this.logoutText = logoutText;
    this.logoutLayout = logoutLayout;
    this.recommendSwitch = recommendSwitch;
    this.weekStartDetailText = weekStartDetailText;
    this.weekStartLayout = weekStartLayout;
    this.weekStartTabSelector = weekStartTabSelector;
    this.titleBackImage = titleBackImage;
    this.openNotiPermActionText = openNotiPermActionText;
    this.recommendSwitchDescText = recommendSwitchDescText;
    this.signReminderStatusText = signReminderStatusText;
    this.customCalendarDividerView = customCalendarDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root gets no layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and inflate then returns the layout's own root, which bind must receive; passing true would
    // make inflate return the parent instead. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the ID
    // that was not found. The code after the block turns that ID into the error message.
    missingId: {
      // Lookups follow this fixed order, so only the first absent view is reported. If both
      // ll_noti_perm_guide and title_back were missing, the message would name ll_noti_perm_guide.
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_noti_perm_guide;
      LinearLayout notiPermGuideLayout = (LinearLayout) rootView.findViewById(id);
      if (notiPermGuideLayout == null) {
        break missingId;
      }

      id = R.id.rl_app_widget;
      RelativeLayout appWidgetLayout = (RelativeLayout) rootView.findViewById(id);
      if (appWidgetLayout == null) {
        break missingId;
      }

      id = R.id.rl_custom_calendar;
      RelativeLayout customCalendarLayout = (RelativeLayout) rootView.findViewById(id);
      if (customCalendarLayout == null) {
        break missingId;
      }

      id = R.id.s_app_widget;
      Space appWidgetSpace = (Space) rootView.findViewById(id);
      if (appWidgetSpace == null) {
        break missingId;
      }

      id = R.id.s_divider_custom_calendar;
      Space customCalendarDividerSpace = (Space) rootView.findViewById(id);
      if (customCalendarDividerSpace == null) {
        break missingId;
      }

      id = R.id.sb_sign_reminder;
      SwitchButton signReminderSwitch = (SwitchButton) rootView.findViewById(id);
      if (signReminderSwitch == null) {
        break missingId;
      }

      id = R.id.settings_about_us_layout;
      RelativeLayout aboutUsLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.settings_business_card_ayout;
      RelativeLayout businessCardLayout = (RelativeLayout) rootView.findViewById(id);
      if (businessCardLayout == null) {
        break missingId;
      }

      id = R.id.settings_feedback_layout;
      RelativeLayout feedbackLayout = (RelativeLayout) rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.settings_festival_detail_view;
      TextView festivalDetailText = (TextView) rootView.findViewById(id);
      if (festivalDetailText == null) {
        break missingId;
      }

      id = R.id.settings_festival_switch_button;
      SwitchButton festivalSwitch = (SwitchButton) rootView.findViewById(id);
      if (festivalSwitch == null) {
        break missingId;
      }

      id = R.id.settings_fortune_detail_view;
      TextView fortuneDetailText = (TextView) rootView.findViewById(id);
      if (fortuneDetailText == null) {
        break missingId;
      }

      id = R.id.settings_fortune_switch_button;
      SwitchButton fortuneSwitch = (SwitchButton) rootView.findViewById(id);
      if (fortuneSwitch == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      TextView logoutText = (TextView) rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.settings_logout_layout;
      LinearLayout logoutLayout = (LinearLayout) rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.settings_recommend_switch_button;
      SwitchButton recommendSwitch = (SwitchButton) rootView.findViewById(id);
      if (recommendSwitch == null) {
        break missingId;
      }

      id = R.id.settings_week_start_detail_view;
      TextView weekStartDetailText = (TextView) rootView.findViewById(id);
      if (weekStartDetailText == null) {
        break missingId;
      }

      id = R.id.settings_week_start_layout;
      RelativeLayout weekStartLayout = (RelativeLayout) rootView.findViewById(id);
      if (weekStartLayout == null) {
        break missingId;
      }

      id = R.id.settings_week_start_tab_selector;
      TabSelectorView weekStartTabSelector = (TabSelectorView) rootView.findViewById(id);
      if (weekStartTabSelector == null) {
        break missingId;
      }

      // title_back and activity_title_bar are searched across the whole tree, so they match
      // wherever they sit in the layout, including inside nested containers.
      id = R.id.title_back;
      ImageView titleBackImage = (ImageView) rootView.findViewById(id);
      if (titleBackImage == null) {
        break missingId;
      }

      id = R.id.tv_open_noti_perm_action;
      TextView openNotiPermActionText = (TextView) rootView.findViewById(id);
      if (openNotiPermActionText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_switch_desc;
      TextView recommendSwitchDescText = (TextView) rootView.findViewById(id);
      if (recommendSwitchDescText == null) {
        break missingId;
      }

      id = R.id.tv_sign_reminder_status;
      TextView signReminderStatusText = (TextView) rootView.findViewById(id);
      if (signReminderStatusText == null) {
        break missingId;
      }

      id = R.id.v_divider_custom_calendar;
      // There is no cast here, so this lookup can only fail by returning null.
      View customCalendarDividerView = rootView.findViewById(id);
      if (customCalendarDividerView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views, so the constructor
      // never receives null.
      return new ActivitySettingsBinding((LinearLayout) rootView, titleBar, notiPermGuideLayout,
          appWidgetLayout, customCalendarLayout, appWidgetSpace, customCalendarDividerSpace,
          signReminderSwitch, aboutUsLayout, businessCardLayout, feedbackLayout, festivalDetailText,
          festivalSwitch, fortuneDetailText, fortuneSwitch, logoutText, logoutLayout,
          recommendSwitch, weekStartDetailText, weekStartLayout, weekStartTabSelector,
          titleBackImage, openNotiPermActionText, recommendSwitchDescText, signReminderStatusText,
          customCalendarDividerView);
    }
    // getResourceName gives the full resource name in the form package:id/entry, so a missing
    // settings_logout produces a message ending in id/settings_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
