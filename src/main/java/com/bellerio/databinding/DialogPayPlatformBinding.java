/*
 * Wraps the dialog_pay_platform layout: a LinearLayout root and four child views found by id.
 * inflate creates the tree and hands it to bind, which returns a binding only when all four views
 * exist and otherwise throws. Here flAlipay and flWechat are typed as LinearLayout, so views of
 * another class under those ids fail the typed lookup with ClassCastException.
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

public final class DialogPayPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flAlipay;

  @NonNull
  public final LinearLayout flWechat;

  @NonNull
  public final MaskableImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  private DialogPayPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flAlipay, @NonNull LinearLayout flWechat,
      @NonNull MaskableImageView ivClose, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.flAlipay = flAlipay;
    this.flWechat = flWechat;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point; attaching, if asked,
    // happens in addView next and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPlatformBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the message names the first
    // one, flAlipay before flWechat and so on.
    missingId: {
      id = R.id.fl_pay_platform_alipay;
      LinearLayout flAlipay = rootView.findViewById(id);
      if (flAlipay == null) {
        break missingId;
      }

      id = R.id.fl_pay_platform_wechat;
      LinearLayout flWechat = rootView.findViewById(id);
      if (flWechat == null) {
        break missingId;
      }

      id = R.id.iv_pay_platform_close;
      MaskableImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_pay_platform_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new DialogPayPlatformBinding((LinearLayout) rootView, flAlipay, flWechat, ivClose,
          tvPrice);
    }
    // Reached only through a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
