/*
 * Binds dialog_add_all_app_widget. inflate produces the tree with a RelativeLayout root, and bind
 * resolves six required views, among them a ViewPager and a RecyclerView, then wraps them together
 * with the root. No adapter is set on the pager or the recycler here; the binding only holds
 * references to them. A missing view stops bind with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

public final class DialogAddAllAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView indicatorRecycler;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private DialogAddAllAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView indicatorRecycler, @NonNull TextView confirmText,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.indicatorRecycler = indicatorRecycler;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAllAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAllAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params while
    // still returning the layout's own root; that root is then added by hand if attachToParent is
    // true. A null parent combined with true fails in addView.
    View root = inflater.inflate(R.layout.dialog_add_all_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAllAppWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    // For example, with iv_close present and ll_content absent, the block exits after the second
    // lookup. rv_indicator and the later IDs are never searched, and the message names ll_content.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_indicator;
      // The lookup casts its result to the AndroidX RecyclerView, and the vp lookup below casts to
      // the AndroidX ViewPager. The layout must use those classes or subclasses of them at these
      // IDs, or ClassCastException is thrown.
      RecyclerView indicatorRecycler = rootView.findViewById(id);
      if (indicatorRecycler == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Because the constructor is private and is called
      // only here, bind is the only way an instance is created.
      return new DialogAddAllAppWidgetBinding((RelativeLayout) rootView, closeImage, contentLayout,
          indicatorRecycler, confirmText, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
