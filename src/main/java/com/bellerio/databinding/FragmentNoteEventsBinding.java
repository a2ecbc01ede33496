/*
 * Holds the note events layout's views, rooted at a LinearLayout. The inflate methods build the
 * layout and call bind, which searches for seven required children in order. bind stops at the
 * first missing one and throws with its resource name. The root is cast only after all seven are
 * found, so the returned holder always has every field filled.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FragmentNoteEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ListView listView;

  /**
   * Typed as plain View, so any widget under anchor_view passes without a class check.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView emptyDetailText;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  private FragmentNoteEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull ListView listView, @NonNull View anchorView,
      @NonNull TextView emptyDetailText, @NonNull ImageView emptyImage,
      @NonNull ImageView addIcon, @NonNull TextView addText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.anchorView = anchorView;
    this.emptyDetailText = emptyDetailText;
    this.emptyImage = emptyImage;
    this.addIcon = addIcon;
    this.addText = addText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that the parent only supplies layout params; calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_note_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteEventsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break can report which view was absent; earlier ids in the
    // order are checked first.
    missingId: {
      id = R.id.all_events_empty_view;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.all_events_list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.event_empty_data_detail_text_view;
      TextView emptyDetailText = rootView.findViewById(id);
      if (emptyDetailText == null) {
        break missingId;
      }

      id = R.id.event_empty_data_image_view;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed, so a root of another type
      // surfaces as ClassCastException here.
      return new FragmentNoteEventsBinding((LinearLayout) rootView, emptyView, listView,
          anchorView, emptyDetailText, emptyImage, addIcon, addText);
    }
    // getResourceName turns the failed id into a readable name for the message, such as
    // com.bellerio:id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
