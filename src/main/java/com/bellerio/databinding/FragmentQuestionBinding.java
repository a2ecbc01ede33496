/*
 * Gives typed access to the views of the fragment_question layout: a SmartRefreshLayout, a
 * RecyclerView, a ClassicFooter and an empty-state group with an image and a label. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child by
 * id and only then calls the private constructor, so a returned binding never holds a null field.
 * getRoot returns the RelativeLayout that bind cast the root to.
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

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it typed as RelativeLayout, narrowing the
   * View that ViewBinding.getRoot declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassicFooter cf;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srlQuestion;

  @NonNull
  public final TextView tvEmpty;

  private FragmentQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ClassicFooter cf,
      @NonNull ImageView ivEmpty, @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srlQuestion, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cf = cf;
    this.ivEmpty = ivEmpty;
    this.rlEmpty = rlEmpty;
    this.rv = rv;
    this.srlQuestion = srlQuestion;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and the result stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that attaching happens only through the addView below,
    // while the parent still supplies LayoutParams for the root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.cf;
      ClassicFooter cf = rootView.findViewById(id);
      if (cf == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl_question;
      SmartRefreshLayout srlQuestion = rootView.findViewById(id);
      if (srlQuestion == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a RelativeLayout,
      // for example when bind is handed a view from another layout.
      return new FragmentQuestionBinding((RelativeLayout) rootView, cf, ivEmpty, rlEmpty, rv,
          srlQuestion, tvEmpty);
    }
    // Reached only via a break, with id holding the first id in the order above whose lookup
    // returned null; if both iv_empty and rv are absent, the message names iv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
