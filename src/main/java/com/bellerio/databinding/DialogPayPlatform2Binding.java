/*
 * Wraps the dialog_pay_platform2 layout: a LinearLayout root plus seven child views found by id.
 * inflate builds the tree from the layout and passes it to bind, and bind can also be called on a
 * tree built elsewhere. bind either returns a binding whose fields are all non-null or throws, so
 * callers never have to check the fields. Every field is final, so one binding stays tied to one
 * view tree.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CheckableFrameLayout;
import com.bellerio.view.MaskableImageView;

public final class DialogPayPlatform2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableFrameLayout flAlipay;

  @NonNull
  public final CheckableFrameLayout flWechat;

  @NonNull
  public final MaskableImageView ivClose;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvSubmit;

  private DialogPayPlatform2Binding(@NonNull LinearLayout rootView,
      @NonNull CheckableFrameLayout flAlipay, @NonNull CheckableFrameLayout flWechat,
      @NonNull MaskableImageView ivClose, @NonNull RelativeLayout rlCoin,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinValue, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.flAlipay = flAlipay;
    this.flWechat = flWechat;
    this.ivClose = ivClose;
    this.rlCoin = rlCoin;
    this.tvCoin = tvCoin;
    this.tvCoinValue = tvCoinValue;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPlatform2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPlatform2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: a given parent only supplies layout params, and
    // attaching is done by addView below so that the view returned is the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_pay_platform2, parent, false);
    // Passing true with a null parent fails in addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPlatform2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a failed check leaves id naming that view; if only
    // fl_pay_platform_wechat is absent, the block exits with that id and the already found
    // flAlipay is dropped.
    missingId: {
      id = R.id.fl_pay_platform_alipay;
      CheckableFrameLayout flAlipay = rootView.findViewById(id);
      if (flAlipay == null) {
        break missingId;
      }

      id = R.id.fl_pay_platform_wechat;
      CheckableFrameLayout flWechat = rootView.findViewById(id);
      if (flWechat == null) {
        break missingId;
      }

      id = R.id.iv_pay_platform_close;
      MaskableImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_pay_platform_coin;
      RelativeLayout rlCoin = rootView.findViewById(id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.tv_pay_mode_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_pay_mode_coin_value;
      TextView tvCoinValue = rootView.findViewById(id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_pay_platform_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // once all seven lookups pass.
      return new DialogPayPlatform2Binding((LinearLayout) rootView, flAlipay, flWechat, ivClose,
          rlCoin, tvCoin, tvCoinValue, tvSubmit);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
