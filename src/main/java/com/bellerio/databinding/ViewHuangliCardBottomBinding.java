/*
 * Holds typed references to the fourteen views of the view_huangli_card_bottom layout, so callers
 * reach them without lookups of their own. inflate adds the layout's views straight into a parent
 * the caller supplies and then binds against that parent, so the parent becomes the root this
 * binding reports. bind searches the subtree under a given view for each required view by ID. It
 * either returns a binding with every field set or throws, naming the first ID it failed to find.
 * All fields are final and non-null, so the references stay fixed for the binding's life.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewHuangliCardBottomBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the caller's parent group, not a view made
   * by the inflation, so getRoot hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dressIcon;

  @NonNull
  public final LinearLayout dressLayout;

  @NonNull
  public final TextView dressText;

  @NonNull
  public final LinearLayout fortuneLayout;

  @NonNull
  public final TextView fortuneText;

  @NonNull
  public final TextView fortuneValueText;

  @NonNull
  public final TextView signMeritText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final LinearLayout weatherLayout;

  private ViewHuangliCardBottomBinding(@NonNull View rootView, @NonNull TextView dateText,
      @NonNull ImageView dressIcon, @NonNull LinearLayout dressLayout,
      @NonNull TextView dressText, @NonNull LinearLayout fortuneLayout,
      @NonNull TextView fortuneText, @NonNull TextView fortuneValueText,
      @NonNull TextView signMeritText, @NonNull TextView signText, @NonNull ImageView signIcon,
      @NonNull RelativeLayout signLayout, @NonNull TextView weatherText,
      @NonNull ImageView weatherIcon, @NonNull LinearLayout weatherLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.dressIcon = dressIcon;
    this.dressLayout = dressLayout;
    this.dressText = dressText;
    this.fortuneLayout = fortuneLayout;
    this.fortuneText = fortuneText;
    this.fortuneValueText = fortuneValueText;
    this.signMeritText = signMeritText;
    this.signText = signText;
    this.signIcon = signIcon;
    this.signLayout = signLayout;
    this.weatherText = weatherText;
    this.weatherIcon = weatherIcon;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHuangliCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent" rather than as a bare NullPointerException later in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. Its
    // return value is not kept because the lookups below run on parent itself.
    inflater.inflate(R.layout.view_huangli_card_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHuangliCardBottomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each findViewById so that, after a
    // break, it still names the view that came back null.
    int id;
    // Lookups run in the alphabetical order of their ID names, not in field order, and the first
    // missing view ends the block. For example, if both iv_card_huangli_sign and
    // tv_card_huangli_date are absent, the break fires at the sign icon and only that ID is
    // reported.
    missingId: {
      id = R.id.iv_card_huangli_dress;
      ImageView dressIcon = rootView.findViewById(id);
      if (dressIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_huangli_sign;
      ImageView signIcon = rootView.findViewById(id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_huangli_weather;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_card_huangli_dress;
      LinearLayout dressLayout = rootView.findViewById(id);
      if (dressLayout == null) {
        break missingId;
      }

      id = R.id.ll_card_huangli_fortune;
      LinearLayout fortuneLayout = rootView.findViewById(id);
      if (fortuneLayout == null) {
        break missingId;
      }

      id = R.id.ll_card_huangli_weather;
      LinearLayout weatherLayout = rootView.findViewById(id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.rl_card_huangli_sign;
      RelativeLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_dress;
      TextView dressText = rootView.findViewById(id);
      if (dressText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_fortune;
      TextView fortuneText = rootView.findViewById(id);
      if (fortuneText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_fortune_value;
      TextView fortuneValueText = rootView.findViewById(id);
      if (fortuneValueText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_sign;
      TextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_sign_merit;
      TextView signMeritText = rootView.findViewById(id);
      if (signMeritText == null) {
        break missingId;
      }

      id = R.id.tv_card_huangli_weather;
      TextView weatherText = rootView.findViewById(id);
      if (weatherText == null) {
        break missingId;
      }

      return new ViewHuangliCardBottomBinding(rootView, dateText, dressIcon, dressLayout,
          dressText, fortuneLayout, fortuneText, fortuneValueText, signMeritText, signText,
          signIcon, signLayout, weatherText, weatherIcon, weatherLayout);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns that
    // number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
