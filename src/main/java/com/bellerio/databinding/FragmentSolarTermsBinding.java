/*
 * Wraps the fragment_solar_terms layout, a LinearLayout root holding a single
 * PinnedHeaderListView. inflate creates the tree, and bind checks for that one child before
 * constructing the binding, so lvSolarTerms is never null on a returned instance.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.PinnedHeaderListView;

public final class FragmentSolarTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinnedHeaderListView lvSolarTerms;

  private FragmentSolarTermsBinding(@NonNull LinearLayout rootView,
      @NonNull PinnedHeaderListView lvSolarTerms) {
    this.rootView = rootView;
    this.lvSolarTerms = lvSolarTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_solar_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarTermsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.lv_solar_terms;
      PinnedHeaderListView lvSolarTerms = rootView.findViewById(id);
      if (lvSolarTerms == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; a root of another type throws
      // ClassCastException even though the list was found.
      return new FragmentSolarTermsBinding((LinearLayout) rootView, lvSolarTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
