/*
 * Binds the fragment_dream_category layout, exposing two LinearLayouts and a ListView under a
 * LinearLayout root. inflate builds the tree, optionally attaches it to a parent, and hands it to
 * bind. bind verifies each view exists in order and reports the first missing id by name.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FragmentDreamCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dreamCategoryBackToTopView;

  @NonNull
  public final ListView dreamCategoryDropDownListView;

  @NonNull
  public final LinearLayout dreamCategorySearchLayout;

  private FragmentDreamCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dreamCategoryBackToTopView,
      @NonNull ListView dreamCategoryDropDownListView,
      @NonNull LinearLayout dreamCategorySearchLayout) {
    this.rootView = rootView;
    this.dreamCategoryBackToTopView = dreamCategoryBackToTopView;
    this.dreamCategoryDropDownListView = dreamCategoryDropDownListView;
    this.dreamCategorySearchLayout = dreamCategorySearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dream_category, parent, false);
    // Passing true together with a null parent leads to a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamCategoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The block's label lets each failed lookup skip straight to the error path without a flag
    // variable.
    missingId: {
      id = R.id.dream_category_back_to_top_view;
      LinearLayout dreamCategoryBackToTopView = rootView.findViewById(id);
      if (dreamCategoryBackToTopView == null) {
        break missingId;
      }

      id = R.id.dream_category_drop_down_list_view;
      ListView dreamCategoryDropDownListView = rootView.findViewById(id);
      if (dreamCategoryDropDownListView == null) {
        break missingId;
      }

      id = R.id.dream_category_search_layout;
      // Each lookup searches the root and all its descendants by id. A view placed anywhere in the
      // tree satisfies it, not only a direct child.
      LinearLayout dreamCategorySearchLayout = rootView.findViewById(id);
      if (dreamCategorySearchLayout == null) {
        break missingId;
      }

      // Construction happens only after all three lookups pass, so no instance ever holds a null
      // view.
      return new FragmentDreamCategoryBinding((LinearLayout) rootView, dreamCategoryBackToTopView,
          dreamCategoryDropDownListView, dreamCategorySearchLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, which
    // would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
