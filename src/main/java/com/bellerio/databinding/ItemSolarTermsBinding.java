/*
 * Maps the item_solar_terms layout, a LinearLayout root holding a MaskableImageView, a header
 * LinearLayout and five TextViews, to public fields. The inflate overloads build the tree and pass
 * it to bind. bind resolves the seven child ids one after another and builds the binding only
 * after all are found. The first absent id in that order ends the lookup and is reported by its
 * resource name in a NullPointerException.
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
import com.bellerio.view.MaskableImageView;

public final class ItemSolarTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaskableImageView is a view class from com.bellerio.view. The view with id iv_solar_terms must
   * be one, since the lookup result is cast to it.
   */
  @NonNull
  public final MaskableImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView termTimeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final TextView itemHeaderText;

  @NonNull
  public final TextView nameText;

  private ItemSolarTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaskableImageView iconImage, @NonNull LinearLayout headerLayout,
      @NonNull TextView termTimeText, @NonNull TextView dateText, @NonNull TextView daysLeftText,
      @NonNull TextView itemHeaderText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.termTimeText = termTimeText;
    this.dateText = dateText;
    this.daysLeftText = daysLeftText;
    this.itemHeaderText = itemHeaderText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolarTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolarTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. Attaching is done by
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_solar_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolarTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_solar_terms;
      MaskableImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_solar_terms_item_header;
      // This child is typed LinearLayout, like the root. A different view class under this id
      // throws ClassCastException rather than reporting a missing view.
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_solar_term_time;
      TextView termTimeText = rootView.findViewById(id);
      if (termTimeText == null) {
        break missingId;
      }

      id = R.id.tv_solar_terms_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_solar_terms_days_left;
      TextView daysLeftText = rootView.findViewById(id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.tv_solar_terms_item_header;
      TextView itemHeaderText = rootView.findViewById(id);
      if (itemHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_solar_terms_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast is checked only after all seven lookups.
      return new ItemSolarTermsBinding((LinearLayout) rootView, iconImage, headerLayout,
          termTimeText, dateText, daysLeftText, itemHeaderText, nameText);
    }
    // The reported id is the earliest missing one of the seven checks: if tv_solar_terms_date and
    // tv_solar_terms_name are both absent, only the date id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
