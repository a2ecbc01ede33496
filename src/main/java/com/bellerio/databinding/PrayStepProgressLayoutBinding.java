/*
 * Binds the pray_step_progress_layout view tree to typed fields under a LinearLayout root: four
 * step TextViews and three divider views. The inflate overloads create the layout and delegate to
 * bind, which looks up each child by ID in order and throws on the first one absent. A returned
 * instance therefore always has every field set. The dividers are fetched as plain View with no
 * cast, so any view class under those IDs is accepted.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class PrayStepProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step4;

  /**
   * The divider fields start at 2, with no divide1, which gives three dividers alongside four
   * steps.
   */
  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final View divide4;

  /**
   * Private, so only bind can create an instance, and only after all seven lookups succeed.
   */
  private PrayStepProgressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView step4,
      @NonNull View divide2, @NonNull View divide3, @NonNull View divide4) {
    this.rootView = rootView;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.divide4 = divide4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayStepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayStepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching happens separately so that the binding
    // wraps the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.pray_step_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayStepProgressLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the error path can name the missing ID.
    int id;
    // A break leaves id set to the lookup that returned null. For example, if tv_pray_step_3 is
    // absent, step1 and step2 succeed, the break happens with id equal to R.id.tv_pray_step_3, and
    // the message names that ID.
    missingId: {
      id = R.id.tv_pray_step_1;
      TextView step1 = (TextView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.tv_pray_step_2;
      TextView step2 = (TextView) rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.tv_pray_step_3;
      TextView step3 = (TextView) rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tv_pray_step_4;
      TextView step4 = (TextView) rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.v_pray_step_divide_2;
      View divide2 = rootView.findViewById(id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.v_pray_step_divide_3;
      View divide3 = rootView.findViewById(id);
      if (divide3 == null) {
        break missingId;
      }

      id = R.id.v_pray_step_divide_4;
      View divide4 = rootView.findViewById(id);
      if (divide4 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new PrayStepProgressLayoutBinding((LinearLayout) rootView, step1, step2, step3, step4,
          divide2, divide3, divide4);
    }
    // The message reports only the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
