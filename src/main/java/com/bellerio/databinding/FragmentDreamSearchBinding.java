/*
 * Binds the fragment_dream_search layout and exposes nine views: an edit field with clear and icon
 * images, a cancel text, a history section with a tag view and delete icon, a result list and a
 * no-result layout. The two inflate overloads create the tree and pass it to bind. bind is also
 * the entry point for an already inflated root. bind resolves each of the nine ids in a fixed
 * order, aborts on the first absent one with a NullPointerException carrying its resource name,
 * and only then calls the private constructor. A returned instance therefore never has a null
 * field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CustomTagView;

public final class FragmentDreamSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dreamEditClearView;

  @NonNull
  public final ImageView dreamHomeSearchHistoryDelete;

  @NonNull
  public final LinearLayout dreamHomeSearchHistoryLayout;

  @NonNull
  public final CustomTagView dreamHomeSearchHistoryTagview;

  @NonNull
  public final LinearLayout dreamHomeSearchNoResultLayout;

  @NonNull
  public final ListView dreamHomeSearchResultList;

  @NonNull
  public final TextView dreamSearchCancelView;

  @NonNull
  public final EditText dreamSearchEditView;

  @NonNull
  public final ImageView dreamSearchIconView;

  private FragmentDreamSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dreamEditClearView, @NonNull ImageView dreamHomeSearchHistoryDelete,
      @NonNull LinearLayout dreamHomeSearchHistoryLayout,
      @NonNull CustomTagView dreamHomeSearchHistoryTagview,
      @NonNull LinearLayout dreamHomeSearchNoResultLayout,
      @NonNull ListView dreamHomeSearchResultList, @NonNull TextView dreamSearchCancelView,
      @NonNull EditText dreamSearchEditView, @NonNull ImageView dreamSearchIconView) {
    this.rootView = rootView;
    this.dreamEditClearView = dreamEditClearView;
    this.dreamHomeSearchHistoryDelete = dreamHomeSearchHistoryDelete;
    this.dreamHomeSearchHistoryLayout = dreamHomeSearchHistoryLayout;
    this.dreamHomeSearchHistoryTagview = dreamHomeSearchHistoryTagview;
    this.dreamHomeSearchNoResultLayout = dreamHomeSearchNoResultLayout;
    this.dreamHomeSearchResultList = dreamHomeSearchResultList;
    this.dreamSearchCancelView = dreamSearchCancelView;
    this.dreamSearchEditView = dreamSearchEditView;
    this.dreamSearchIconView = dreamSearchIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches and supplies no parent, so the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root; attachment is handled
    // separately below.
    View root = inflater.inflate(R.layout.fragment_dream_search, parent, false);
    if (attachToParent) {
      // Adding the view before bind means a failed lookup throws while the new tree is already in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamSearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Nine lookups run in the order of the constructor's parameters. Each one overwrites id first,
    // so the value at a break always names the view that failed.
    missingId: {
      id = R.id.dream_edit_clear_view;
      ImageView dreamEditClearView = rootView.findViewById(id);
      if (dreamEditClearView == null) {
        break missingId;
      }

      id = R.id.dream_home_search_history_delete;
      ImageView dreamHomeSearchHistoryDelete = rootView.findViewById(id);
      if (dreamHomeSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.dream_home_search_history_layout;
      LinearLayout dreamHomeSearchHistoryLayout = rootView.findViewById(id);
      if (dreamHomeSearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.dream_home_search_history_tagview;
      // Typed as CustomTagView; a view under this id of another class throws ClassCastException at
      // this assignment.
      CustomTagView dreamHomeSearchHistoryTagview = rootView.findViewById(id);
      if (dreamHomeSearchHistoryTagview == null) {
        break missingId;
      }

      id = R.id.dream_home_search_no_result_layout;
      LinearLayout dreamHomeSearchNoResultLayout = rootView.findViewById(id);
      if (dreamHomeSearchNoResultLayout == null) {
        break missingId;
      }

      id = R.id.dream_home_search_result_list;
      ListView dreamHomeSearchResultList = rootView.findViewById(id);
      if (dreamHomeSearchResultList == null) {
        break missingId;
      }

      id = R.id.dream_search_cancel_view;
      TextView dreamSearchCancelView = rootView.findViewById(id);
      if (dreamSearchCancelView == null) {
        break missingId;
      }

      id = R.id.dream_search_edit_view;
      // The edit field is looked up by its EditText type. A plain TextView with this id would fail
      // the cast rather than be accepted.
      EditText dreamSearchEditView = rootView.findViewById(id);
      if (dreamSearchEditView == null) {
        break missingId;
      }

      id = R.id.dream_search_icon_view;
      ImageView dreamSearchIconView = rootView.findViewById(id);
      if (dreamSearchIconView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout for the cast
      // to hold.
      return new FragmentDreamSearchBinding((LinearLayout) rootView, dreamEditClearView,
          dreamHomeSearchHistoryDelete, dreamHomeSearchHistoryLayout, dreamHomeSearchHistoryTagview,
          dreamHomeSearchNoResultLayout, dreamHomeSearchResultList, dreamSearchCancelView,
          dreamSearchEditView, dreamSearchIconView);
    }
    // For example, if only dream_search_icon_view is missing, the eight earlier views are found
    // and discarded, and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException with a descriptive message, not as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
