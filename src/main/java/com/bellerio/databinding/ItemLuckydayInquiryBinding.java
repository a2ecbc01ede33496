/*
 * Wraps the item_luckyday_inquiry layout, a LinearLayout root holding one TextView, for typed
 * access. With only one required view, bind checks it directly instead of using a labeled block.
 * If that view is absent, bind throws a NullPointerException naming its id.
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

public final class ItemLuckydayInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inquiryItemView;

  private ItemLuckydayInquiryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inquiryItemView) {
    this.rootView = rootView;
    this.inquiryItemView = inquiryItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckydayInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckydayInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added by hand only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_luckyday_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckydayInquiryBinding bind(@NonNull View rootView) {
    TextView inquiryItemView = (TextView) rootView.findViewById(R.id.lucky_inquiry_item);
    if (inquiryItemView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lucky_inquiry_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing view is reported before a wrong root
    // class would be.
    return new ItemLuckydayInquiryBinding((LinearLayout) rootView, inquiryItemView);
  }
}
