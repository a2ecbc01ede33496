/*
 * Gives typed access to a pop-up layout rooted in a LinearLayout, with a close image, an
 * add-fortune row, a RecyclerView list and a hint text. inflate creates the layout without
 * attaching it, adds it to the parent only on request, and hands the root to bind. bind resolves
 * the four children in ID order rather than field order and throws on the first one it cannot
 * find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewFortuneSwitchOwnerPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFortuneLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView enoughHintText;

  @NonNull
  public final RecyclerView fortuneList;

  private ViewFortuneSwitchOwnerPopUpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFortuneLayout, @NonNull ImageView closeImage,
      @NonNull TextView enoughHintText, @NonNull RecyclerView fortuneList) {
    this.rootView = rootView;
    this.addFortuneLayout = addFortuneLayout;
    this.closeImage = closeImage;
    this.enoughHintText = enoughHintText;
    this.fortuneList = fortuneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fortune_switch_owner_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and a break leaves it on the failing ID, so if
    // ll_add_new_fortune is absent the message reports that name even though iv_close was found.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_add_new_fortune;
      LinearLayout addFortuneLayout = (LinearLayout) rootView.findViewById(id);
      if (addFortuneLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView fortuneList = (RecyclerView) rootView.findViewById(id);
      if (fortuneList == null) {
        break missingId;
      }

      id = R.id.tv_enough_hint;
      TextView enoughHintText = (TextView) rootView.findViewById(id);
      if (enoughHintText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new ViewFortuneSwitchOwnerPopUpBinding((LinearLayout) rootView, addFortuneLayout,
          closeImage, enoughHintText, fortuneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
