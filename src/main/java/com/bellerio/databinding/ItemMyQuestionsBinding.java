/*
 * Wraps the item_my_questions layout so callers reach its child views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by ID, casts it and builds an immutable holder. bind can also be
 * called directly on a row that is already inflated.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemMyQuestionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here as in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvStatusAndCost;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopDivider;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ItemMyQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View dividerView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvFooter,
      @NonNull TextView tvRelationship, @NonNull TextView tvStatusAndCost,
      @NonNull TextView tvSubmitTime, @NonNull TextView tvTitle, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.rlContent = rlContent;
    this.tvFooter = tvFooter;
    this.tvRelationship = tvRelationship;
    this.tvStatusAndCost = tvStatusAndCost;
    this.tvSubmitTime = tvSubmitTime;
    this.tvTitle = tvTitle;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row with no parent, so no parent supplies layout params to the root.
   */
  @NonNull
  public static ItemMyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies layout params; addView
   * attaches the row when asked. With attachToParent true, parent must be non-null, or addView
   * throws.
   */
  @NonNull
  public static ItemMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyQuestionsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that the error path can name the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all eight lookups passed. Lookups run in the order shown, so if tv_footer and tv_title
    // are both absent, the message names tv_footer.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = rootView.findViewById(id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_status_and_cost;
      TextView tvStatusAndCost = rootView.findViewById(id);
      if (tvStatusAndCost == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = rootView.findViewById(id);
      if (vTopDivider == null) {
        break missingId;
      }

      return new ItemMyQuestionsBinding(container, container, dividerView,
          rlContent, tvFooter, tvRelationship, tvStatusAndCost, tvSubmitTime, tvTitle,
          vTopDivider);
    }
    // getResourceName turns the numeric ID into its resource name, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
