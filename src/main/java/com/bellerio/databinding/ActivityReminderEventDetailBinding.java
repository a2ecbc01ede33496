/*
 * Gives typed, final-field access to the nineteen views of the activity_reminder_event_detail
 * layout that bind requires. Callers get an instance from inflate, which inflates the layout and
 * passes its root on to bind, or they call bind on a tree they inflated themselves. bind searches
 * the tree for each ID in turn, stops at the first missing one and turns its resource name into
 * the exception message. Only when every lookup succeeds does the private constructor run and
 * store the views. The instance holds no other state and never queries the tree again.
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

public final class ActivityReminderEventDetailBinding implements ViewBinding {
  /**
   * The tree's root, cast by bind to LinearLayout. A root of a different type fails with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout currDateAndHintLayout;

  @NonNull
  public final LinearLayout otherTitleLayout;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Found under the ID rl_reminder_or_repeat but stored as a LinearLayout, so the cast in bind
   * fails unless the view with that ID is a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout reminderOrRepeatLayout;

  @NonNull
  public final RelativeLayout scheduleTitleLayout;

  @NonNull
  public final ImageView titleBackImage;

  @NonNull
  public final TextView contDownDayText;

  @NonNull
  public final TextView countDownHintText;

  @NonNull
  public final TextView currDateText;

  @NonNull
  public final TextView remarksText;

  @NonNull
  public final TextView reminderOrRepeatText;

  @NonNull
  public final TextView reminderOrRepeatHintText;

  @NonNull
  public final TextView scheduleTitleText;

  @NonNull
  public final TextView timeText;

  /**
   * Kept as a plain View, so any view type under v_divider_2 satisfies bind.
   */
  @NonNull
  public final View dividerView;

  /**
   * Every argument is stored as given. bind passes them in declaration order, and because many
   * share a type, swapping two TextView arguments would still compile but bind the wrong views.
   */
  private ActivityReminderEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView deleteImage,
      @NonNull ImageView editImage, @NonNull LinearLayout currDateAndHintLayout,
      @NonNull LinearLayout otherTitleLayout, @NonNull LinearLayout remarksLayout,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout reminderOrRepeatLayout,
      @NonNull RelativeLayout scheduleTitleLayout, @NonNull ImageView titleBackImage,
      @NonNull TextView contDownDayText, @NonNull TextView countDownHintText,
      @NonNull TextView currDateText, @NonNull TextView remarksText,
      @NonNull TextView reminderOrRepeatText, @NonNull TextView reminderOrRepeatHintText,
      @NonNull TextView scheduleTitleText, @NonNull TextView timeText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.currDateAndHintLayout = currDateAndHintLayout;
    this.otherTitleLayout = otherTitleLayout;
    this.remarksLayout = remarksLayout;
    this.titleLayout = titleLayout;
    this.reminderOrRepeatLayout = reminderOrRepeatLayout;
    this.scheduleTitleLayout = scheduleTitleLayout;
    this.titleBackImage = titleBackImage;
    this.contDownDayText = contDownDayText;
    this.countDownHintText = countDownHintText;
    this.currDateText = currDateText;
    this.remarksText = remarksText;
    this.reminderOrRepeatText = reminderOrRepeatText;
    this.reminderOrRepeatHintText = reminderOrRepeatHintText;
    this.scheduleTitleText = scheduleTitleText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so that inflate returns the layout's own root. Attaching happens on the next
    // line instead. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_reminder_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each null result breaks out to the throw below. id is
    // updated before every lookup, so it still holds the ID that failed.
    missingId: {
      id = R.id.activity_title_bar;
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported, which here is activity_title_bar.
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editImage = (ImageView) rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.ll_curr_date_and_hint;
      LinearLayout currDateAndHintLayout = (LinearLayout) rootView.findViewById(id);
      if (currDateAndHintLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_title;
      LinearLayout otherTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (otherTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_remarks;
      LinearLayout remarksLayout = (LinearLayout) rootView.findViewById(id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_reminder_or_repeat;
      LinearLayout reminderOrRepeatLayout = (LinearLayout) rootView.findViewById(id);
      if (reminderOrRepeatLayout == null) {
        break missingId;
      }

      id = R.id.rl_schedule_title;
      RelativeLayout scheduleTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (scheduleTitleLayout == null) {
        break missingId;
      }

      // title_back is looked up in the whole tree, not inside activity_title_bar, so it is found
      // wherever it sits in the layout.
      id = R.id.title_back;
      ImageView titleBackImage = (ImageView) rootView.findViewById(id);
      if (titleBackImage == null) {
        break missingId;
      }

      id = R.id.tv_cont_down_day;
      TextView contDownDayText = (TextView) rootView.findViewById(id);
      if (contDownDayText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hint;
      TextView countDownHintText = (TextView) rootView.findViewById(id);
      if (countDownHintText == null) {
        break missingId;
      }

      id = R.id.tv_curr_date;
      TextView currDateText = (TextView) rootView.findViewById(id);
      if (currDateText == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView remarksText = (TextView) rootView.findViewById(id);
      if (remarksText == null) {
        break missingId;
      }

      id = R.id.tv_reminder_or_repeat;
      TextView reminderOrRepeatText = (TextView) rootView.findViewById(id);
      if (reminderOrRepeatText == null) {
        break missingId;
      }

      id = R.id.tv_reminder_or_repeat_hint;
      TextView reminderOrRepeatHintText = (TextView) rootView.findViewById(id);
      if (reminderOrRepeatHintText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView scheduleTitleText = (TextView) rootView.findViewById(id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new ActivityReminderEventDetailBinding((LinearLayout) rootView, titleBar, deleteImage,
          editImage, currDateAndHintLayout, otherTitleLayout, remarksLayout, titleLayout,
          reminderOrRepeatLayout, scheduleTitleLayout, titleBackImage, contDownDayText,
          countDownHintText, currDateText, remarksText, reminderOrRepeatText,
          reminderOrRepeatHintText, scheduleTitleText, timeText, dividerView);
    }
    // getResourceName yields the full name in the form package:id/entry, so a missing tv_time
    // gives a message ending in id/tv_time. Callers see a NullPointerException for any absent
    // view, whichever one it is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
