/*
 * Binds the view_wuxingchuanyi_without_expand layout, whose root is a LinearLayout, to seven typed
 * views. rootLayout is the root itself; the rest are found by id. inflate produces the tree and
 * passes its root to bind. bind resolves each reference in order and creates the binding only when
 * all are present. The first missing id stops the search and is named in a NullPointerException.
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

public final class ViewWuxingchuanyiWithoutExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Same object as rootView and as the value getRoot returns, because bind assigns it from the
   * root without a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBuyi;

  @NonNull
  public final TextView tvCiji;

  @NonNull
  public final TextView tvDaji;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, which guarantees every argument is non-null and that
   * rootLayout equals rootView.
   */
  private ViewWuxingchuanyiWithoutExpandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv, @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvBuyi, @NonNull TextView tvCiji, @NonNull TextView tvDaji,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.rootLayout = rootLayout;
    this.rlContent = rlContent;
    this.tvBuyi = tvBuyi;
    this.tvCiji = tvCiji;
    this.tvDaji = tvDaji;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWuxingchuanyiWithoutExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the root gets no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWuxingchuanyiWithoutExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, which the LinearLayout
    // casts in bind depend on.
    View root = inflater.inflate(R.layout.view_wuxingchuanyi_without_expand, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWuxingchuanyiWithoutExpandBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root is cast with no id check, before rl_content is searched. So a root that is not a
      // LinearLayout throws ClassCastException after only iv has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_content;
      // Cast to RelativeLayout by the generic lookup. A view with this id of a different type
      // throws ClassCastException rather than counting as missing.
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_buyi;
      TextView tvBuyi = rootView.findViewById(id);
      if (tvBuyi == null) {
        break missingId;
      }

      id = R.id.tv_ciji;
      TextView tvCiji = rootView.findViewById(id);
      if (tvCiji == null) {
        break missingId;
      }

      id = R.id.tv_daji;
      TextView tvDaji = rootView.findViewById(id);
      if (tvDaji == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed together with rootLayout. Both hold the same root
      // object.
      return new ViewWuxingchuanyiWithoutExpandBinding((LinearLayout) rootView, iv, rootLayout,
          rlContent, tvBuyi, tvCiji, tvDaji, tvTitle);
    }
    // Only a break leads here. id holds the first looked-up id that returned null, never a value
    // for rootLayout, because no id is set for that step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
