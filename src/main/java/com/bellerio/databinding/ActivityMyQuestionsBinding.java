/*
 * Binds the views of the activity_my_questions layout to typed public fields, so the code that
 * drives this screen can use them directly. inflate builds the tree from the layout, optionally
 * adds it to a parent, and then hands the root to bind. bind can also be called on a tree inflated
 * elsewhere. bind looks up sixteen views by ID in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ClassicFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyQuestionsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. It must be a RelativeLayout because bind
   * casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassicFooter cf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlNetworkError;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  /**
   * The lookup for this field casts to SmartRefreshLayout from the refresh library, so the view
   * with ID srl must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNetworkErrorHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRight;

  /**
   * All arguments are positional, and several share a type. The order in bind's constructor call
   * must match this list, or views land in the wrong fields without any compile error.
   */
  private ActivityMyQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull ClassicFooter cf,
      @NonNull ImageView ivBack, @NonNull ImageView ivBanner, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivNetworkError, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlNetworkError,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvEmpty,
      @NonNull TextView tvNetworkError, @NonNull TextView tvNetworkErrorHint,
      @NonNull TextView tvTitle, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.cf = cf;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.rlContent = rlContent;
    this.rlEmpty = rlEmpty;
    this.rlNetworkError = rlNetworkError;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.srl = srl;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvNetworkErrorHint = tvNetworkErrorHint;
    this.tvTitle = tvTitle;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated on its own and is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_my_questions, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block and skips the return. Because id was written
    // just before each lookup, the code after the block knows which view was missing.
    missingId: {
      id = R.id.cf;
      // The cast throws ClassCastException if a view with this ID exists but is of another class.
      // That is a different failure from the missing-view path.
      ClassicFooter cf = (ClassicFooter) rootView.findViewById(id);
      if (cf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) rootView.findViewById(id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout rlNetworkError = (RelativeLayout) rootView.findViewById(id);
      if (rlNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = (TextView) rootView.findViewById(id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView tvNetworkErrorHint = (TextView) rootView.findViewById(id);
      if (tvNetworkErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = (TextView) rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all sixteen child lookups
      // have succeeded.
      return new ActivityMyQuestionsBinding((RelativeLayout) rootView, cf, ivBack, ivBanner,
          ivEmpty, ivNetworkError, rlContent, rlEmpty, rlNetworkError, rlTitle, rv, srl, tvEmpty,
          tvNetworkError, tvNetworkErrorHint, tvTitle, tvTopRight);
    }
    // This is reached only through a break, when some required view is missing. The thrown
    // NullPointerException names that view's resource, for example "com.bellerio:id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
