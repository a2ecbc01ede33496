/*
 * Binds the share_fortune_layout view tree to typed fields under a RelativeLayout root. The fields
 * are an image, a lucky-things container, a content container, four
 * ShareFortuneHorizontalProgressView instances and nineteen TextViews. Both inflate overloads
 * build the layout and pass its root to bind, which checks twenty-six IDs in a fixed order and
 * throws on the first one absent. The root appears twice in the result: as the private rootView
 * returned by getRoot, and as the public rootRelativeLayout field. bind takes rootRelativeLayout
 * straight from its argument without an ID lookup.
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
import com.bellerio.home.ui.fragment.fortune.view.ShareFortuneHorizontalProgressView;

public final class ShareFortuneLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout luckyThingLayout;

  /**
   * Refers to the same object as rootView but is public, so callers can reach the root as a field.
   * It needs no null check, because bind casts its own non-null argument.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RelativeLayout fortuneContentLayout;

  /**
   * The four progress fields share one type. bind casts each view found under sfhpv_health,
   * sfhpv_love, sfhpv_money and sfhpv_work to that class, so each of those IDs must resolve to it.
   */
  @NonNull
  public final ShareFortuneHorizontalProgressView healthProgress;

  @NonNull
  public final ShareFortuneHorizontalProgressView loveProgress;

  @NonNull
  public final ShareFortuneHorizontalProgressView moneyProgress;

  @NonNull
  public final ShareFortuneHorizontalProgressView workProgress;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView colorValue;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final TextView foodValue;

  @NonNull
  public final TextView fortuneType;

  @NonNull
  public final TextView healthText;

  @NonNull
  public final TextView loveText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final TextView numberValue;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wholeEvaluation;

  @NonNull
  public final TextView wholeIndex;

  @NonNull
  public final TextView work;

  /**
   * Arguments are positional and most are TextViews, so swapping two of them in the call inside
   * bind would still compile but would bind the wrong views. The parameter order here must match
   * that call exactly.
   */
  private ShareFortuneLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topImage,
      @NonNull LinearLayout luckyThingLayout, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull RelativeLayout fortuneContentLayout,
      @NonNull ShareFortuneHorizontalProgressView healthProgress,
      @NonNull ShareFortuneHorizontalProgressView loveProgress,
      @NonNull ShareFortuneHorizontalProgressView moneyProgress,
      @NonNull ShareFortuneHorizontalProgressView workProgress, @NonNull TextView colorTitle,
      @NonNull TextView colorValue, @NonNull TextView date, @NonNull TextView foodTitle,
      @NonNull TextView foodValue, @NonNull TextView fortuneType, @NonNull TextView healthText,
      @NonNull TextView loveText, @NonNull TextView moneyText, @NonNull TextView numberTitle,
      @NonNull TextView numberValue, @NonNull TextView owner, @NonNull TextView positionTitle,
      @NonNull TextView positionValue, @NonNull TextView summary, @NonNull TextView title,
      @NonNull TextView wholeEvaluation, @NonNull TextView wholeIndex, @NonNull TextView work) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.luckyThingLayout = luckyThingLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.fortuneContentLayout = fortuneContentLayout;
    this.healthProgress = healthProgress;
    this.loveProgress = loveProgress;
    this.moneyProgress = moneyProgress;
    this.workProgress = workProgress;
    this.colorTitle = colorTitle;
    this.colorValue = colorValue;
    this.date = date;
    this.foodTitle = foodTitle;
    this.foodValue = foodValue;
    this.fortuneType = fortuneType;
    this.healthText = healthText;
    this.loveText = loveText;
    this.moneyText = moneyText;
    this.numberTitle = numberTitle;
    this.numberValue = numberValue;
    this.owner = owner;
    this.positionTitle = positionTitle;
    this.positionValue = positionValue;
    this.summary = summary;
    this.title = title;
    this.wholeEvaluation = wholeEvaluation;
    this.wholeIndex = wholeIndex;
    this.work = work;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFortuneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFortuneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so that layout params are built for it. Attaching is done afterwards by
    // addView, because attaching during inflate would return the parent rather than the inflated
    // RelativeLayout.
    View root = inflater.inflate(R.layout.share_fortune_layout, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always pairs null
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFortuneLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the error path below can name whichever
    // view was missing.
    int id;
    // A null lookup breaks out of this block, and any later lookups are skipped. For example, if
    // only tv_summary is missing, the first twenty-one lookups succeed, the twenty-second breaks
    // with id equal to R.id.tv_summary, and title, wholeEvaluation, wholeIndex and work are never
    // searched.
    missingId: {
      id = R.id.iv_top;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_lucky_thing;
      LinearLayout luckyThingLayout = (LinearLayout) rootView.findViewById(id);
      if (luckyThingLayout == null) {
        break missingId;
      }

      // Taken directly from the argument rather than found by ID. This cast runs after only two
      // lookups, so a root that is not a RelativeLayout throws ClassCastException here, even if a
      // later ID is also missing.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rl_fortune_content;
      RelativeLayout fortuneContentLayout = (RelativeLayout) rootView.findViewById(id);
      if (fortuneContentLayout == null) {
        break missingId;
      }

      id = R.id.sfhpv_health;
      // The cast throws ClassCastException if the view under this ID is of another class. That
      // failure bypasses the missing-view message.
      ShareFortuneHorizontalProgressView healthProgress = (ShareFortuneHorizontalProgressView) rootView.findViewById(id);
      if (healthProgress == null) {
        break missingId;
      }

      id = R.id.sfhpv_love;
      ShareFortuneHorizontalProgressView loveProgress = (ShareFortuneHorizontalProgressView) rootView.findViewById(id);
      if (loveProgress == null) {
        break missingId;
      }

      id = R.id.sfhpv_money;
      ShareFortuneHorizontalProgressView moneyProgress = (ShareFortuneHorizontalProgressView) rootView.findViewById(id);
      if (moneyProgress == null) {
        break missingId;
      }

      id = R.id.sfhpv_work;
      ShareFortuneHorizontalProgressView workProgress = (ShareFortuneHorizontalProgressView) rootView.findViewById(id);
      if (workProgress == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView colorTitle = (TextView) rootView.findViewById(id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView colorValue = (TextView) rootView.findViewById(id);
      if (colorValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView foodTitle = (TextView) rootView.findViewById(id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_value;
      TextView foodValue = (TextView) rootView.findViewById(id);
      if (foodValue == null) {
        break missingId;
      }

      id = R.id.tv_fortune_type;
      TextView fortuneType = (TextView) rootView.findViewById(id);
      if (fortuneType == null) {
        break missingId;
      }

      // The text views for health, love and money are looked up separately from their progress
      // views above. Each needs its own ID in the layout, or bind stops at it.
      id = R.id.tv_health;
      TextView healthText = (TextView) rootView.findViewById(id);
      if (healthText == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView loveText = (TextView) rootView.findViewById(id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_number_title;
      TextView numberTitle = (TextView) rootView.findViewById(id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      TextView numberValue = (TextView) rootView.findViewById(id);
      if (numberValue == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView owner = (TextView) rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView positionTitle = (TextView) rootView.findViewById(id);
      if (positionTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      TextView positionValue = (TextView) rootView.findViewById(id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView summary = (TextView) rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // A view found under any of these IDs that is not a TextView fails the cast rather than the
      // null check.
      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_whole_evaluation;
      TextView wholeEvaluation = (TextView) rootView.findViewById(id);
      if (wholeEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_whole_index;
      TextView wholeIndex = (TextView) rootView.findViewById(id);
      if (wholeIndex == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView work = (TextView) rootView.findViewById(id);
      if (work == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as rootRelativeLayout, so the two fields
      // always refer to the same view.
      return new ShareFortuneLayoutBinding((RelativeLayout) rootView, topImage, luckyThingLayout,
          rootRelativeLayout, fortuneContentLayout, healthProgress, loveProgress, moneyProgress,
          workProgress, colorTitle, colorValue, date, foodTitle, foodValue, fortuneType, healthText,
          loveText, moneyText, numberTitle, numberValue, owner, positionTitle, positionValue,
          summary, title, wholeEvaluation, wholeIndex, work);
    }
    // Converts the integer ID of the first failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported per call, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
